/*
 * Reacts to the location switch in the map options dialog. It shows or hides the host map's
 * markers, all but the last one, through the dialog's dispatch, and saves the state under
 * KEY_MAP_OPT_LOCATION, which onCreateDialog reads back with a default of on.
 */
package app.map.options;

import android.content.Context;
import android.widget.CompoundButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    public final MapOptionsDialogFragment fragment;

    public LocationSwitchListener( MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked)
{
    // If the host's marker list is unset, dispatch throws first and nothing is saved.
    this.fragment.dispatchMapSetting("toggleMarkersLayer", isChecked);
    AppHelper prefs = this.fragment.preferences;
    if (prefs != null) {
        Context appContext = this.fragment.appContext;
        if (appContext != null) {
            prefs.putPreference(appContext, "boolean", "KEY_MAP_OPT_LOCATION", isChecked);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    } else {
        Intrinsics.throwUninitializedPropertyAccessException("function");
        throw null;
    }
}
}
