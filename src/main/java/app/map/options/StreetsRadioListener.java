/*
 * Handles a click on the streets radio in the map options dialog. It unchecks the satellite and
 * relief radios, switches the host map to style 1 through the dialog's dispatch, and saves 1 under
 * KEY_MAP_OPT_STYLE, the value onCreateDialog also assumes when nothing is saved.
 */
package app.map.options;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StreetsRadioListener implements View.OnClickListener {
    
    public final MapOptionsDialogFragment fragment;

    public StreetsRadioListener( MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view) {
        // The clicked radio is left alone, since its own click checks it; clearing the other two
        // leaves one style selected.
        RadioButton radioButton = fragment.satelliteRadio;
        if (radioButton != null) {
            radioButton.setChecked(false);
            radioButton = fragment.reliefRadio;
            if (radioButton != null) {
                radioButton.setChecked(false);
                // The 1 must equal case 1 in onCreateDialog, which checks this radio on the next
                // opening. Dispatch runs before the save, so a failed map update is not stored.
                fragment.dispatchMapSetting("mapChangeType", 1);
                AppHelper prefs = fragment.preferences;
                if (prefs != null)
                {
                    Context appContext = fragment.appContext;
                    if (appContext != null) {
                        prefs.putPreference(appContext, "int", "KEY_MAP_OPT_STYLE", 1);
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
            Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
            throw null;
        }
    }
}
