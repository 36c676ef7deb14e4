/*
 * Handles a click on the satellite radio in the map options dialog. It unchecks the streets and
 * relief radios, switches the host map to style 4 through the dialog's dispatch, and saves 4 under
 * KEY_MAP_OPT_STYLE for onCreateDialog to restore.
 */
package app.map.options;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SatelliteRadioListener implements View.OnClickListener {
    
    public final MapOptionsDialogFragment fragment;

    public SatelliteRadioListener( MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View it) {
        // The clicked radio is left alone, since its own click checks it; clearing the other two
        // leaves one style selected.
        RadioButton radioButton = fragment.streetsRadio;
        if (radioButton != null) {
            radioButton.setChecked(false);
            radioButton = fragment.reliefRadio;
            if (radioButton != null) {
                radioButton.setChecked(false);
                // The 4 must equal case 4 in onCreateDialog, which checks this radio on the next
                // opening. Dispatch runs before the save, so a failed map update is not stored.
                fragment.dispatchMapSetting("mapChangeType", 4);
                AppHelper preferences = fragment.preferences;
                if (preferences != null) {
                    Context appContext = fragment.appContext;
                    if (appContext != null) {
                        preferences.putPreference(appContext, "int", "KEY_MAP_OPT_STYLE", 4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("function");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reliefRadio");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
            throw null;
        }
    }
}
