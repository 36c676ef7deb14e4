package app.device.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;

/**
 * Opens the history map for the chosen device and date range.
 */
public final class HistoryMapNavigationClickListener implements View.OnClickListener {
    public final DeviceHistoryDialogFragment fragment;

    public HistoryMapNavigationClickListener(DeviceHistoryDialogFragment deviceHistoryDialogFragment) {
        fragment = deviceHistoryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceHistoryDialogFragment.DEFAULT_VALUE;
        g.b[] pairs = new g.b[4];
        String str = fragment.deviceId;
        if (str != null) {
            pairs[0] = new g.b("deviceId", str);
            String str2 = fragment.deviceDesc;
            if (str2 != null) {
                pairs[1] = new g.b("deviceDesc", str2);
                // startDate and endDate are passed without a null check, unlike the id and
                // description, which throw when missing.
                pairs[2] = new g.b("dateStart", fragment.startDate);
                pairs[3] = new g.b("dateEnd", fragment.endDate);
                // The keys must match the argument names of navigation_device_history_map.
                Bundle bundle = d.h.b.f_2.e(pairs);
                NavController navController = NavHostFragment.O0(fragment);
                navController.d(R.id.navigation_device_history_map, bundle, null);
                return;
            }
            g.i.b.c_2.j("deviceDesc");
            throw null;
        }
        g.i.b.c_2.j("deviceId");
        throw null;
    }
}
