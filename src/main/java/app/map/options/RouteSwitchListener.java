/*
 * Reacts to the route switch in the map options dialog. It shows or hides the host map's route
 * polyline through the dialog's dispatch, and saves the state under KEY_MAP_OPT_ROUTE, which is
 * read back with a default of on.
 */
package app.map.options;

import android.content.Context;
import android.widget.CompoundButton;

import app.helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    public final MapOptionsDialogFragment fragment;

    public RouteSwitchListener(MapOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The fleets branch of dispatch ignores this setting and hides its row, so only the two
        // device maps react.
        fragment.dispatchMapSetting("toggleRouteLayer", isChecked);
        AppHelper preferences = fragment.preferences;
        if (preferences != null) {
            Context appContext = fragment.appContext;
            if (appContext != null) {
                preferences.putPreference(appContext, "boolean", "KEY_MAP_OPT_ROUTE", isChecked);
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
