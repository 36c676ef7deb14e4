package app.device.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Opens the commands screen for the current device. deviceId and deviceDesc must already be set,
 * or the click throws.
 */
public final class CommandsNavigationClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public CommandsNavigationClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        g.b<String, String>[] pairs = new g.b[2];
        String str = fragment.deviceId;
        if (str != null) {
            pairs[0] = new g.b<>("deviceId", str);
            String str2 = fragment.deviceDesc;
            if (str2 != null) {
                pairs[1] = new g.b<>("deviceDesc", str2);
                // The bundle keys "deviceId" and "deviceDesc" must match the argument names the
                // navigation_commands destination reads.
                Bundle bundle = d.h.b.f_2.e(pairs);
                NavController navController = NavHostFragment.O0(fragment);
                navController.d(R.id.navigation_commands, bundle, null);
                return;
            }
            g.i.b.c_2.j("deviceDesc");
            throw null;
        }
        g.i.b.c_2.j("deviceId");
        throw null;
    }
}
