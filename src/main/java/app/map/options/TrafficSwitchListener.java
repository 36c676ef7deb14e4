/*
 * Reacts to the traffic switch in the map options dialog. It turns the host map's traffic layer on
 * or off through the dialog's dispatch, and saves the state under KEY_MAP_OPT_TRAFFIC, which
 * onCreateDialog reads with a default of off.
 */
package app.map.options;

import android.content.Context;
import android.widget.CompoundButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    public final MapOptionsDialogFragment fragment;

    public TrafficSwitchListener( MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked)
    {
        // Unlike the route and location settings, this also takes effect on a fleets host, whose
        // dispatch branch applies traffic.
        fragment.dispatchMapSetting("mapChangeTraffic", isChecked);
        AppHelper preferences = fragment.preferences;
        if (preferences != null) {
            Context appContext = fragment.appContext;
            if (appContext != null) {
                preferences.putPreference(appContext, "boolean", "KEY_MAP_OPT_TRAFFIC", isChecked);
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
