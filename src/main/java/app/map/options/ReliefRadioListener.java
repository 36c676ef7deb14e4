/*
 * Handles a click on the relief radio in the map options dialog. It unchecks the streets and
 * satellite radios, switches the host map to style 3 through the dialog's dispatch, and saves 3
 * under KEY_MAP_OPT_STYLE, which onCreateDialog reads to pick the radio to check.
 */
package app.map.options;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ReliefRadioListener implements View.OnClickListener {
    
    public final MapOptionsDialogFragment fragment;

    public ReliefRadioListener(MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked radio is left alone, since its own click checks it; clearing the other two
        // leaves one style selected.
        RadioButton radioButton = fragment.streetsRadio;
        if (radioButton != null) {
            radioButton.setChecked(false);
            radioButton = fragment.satelliteRadio;
            if (radioButton != null) {
                radioButton.setChecked(false);
                // The 3 must equal case 3 in onCreateDialog, which checks this radio on the next
                // opening. Dispatch runs before the save, so a failed map update is not stored.
                fragment.dispatchMapSetting("mapChangeType", 3);
                AppHelper preferences = fragment.preferences;
                if (preferences != null) {
                    Context appContext = fragment.appContext;
                    if (appContext != null) {
                        preferences.putPreference(appContext, "int", "KEY_MAP_OPT_STYLE", 3);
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
                Intrinsics.throwUninitializedPropertyAccessException("satelliteRadio");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("streetsRadio");
            throw null;
        }
    }
}
