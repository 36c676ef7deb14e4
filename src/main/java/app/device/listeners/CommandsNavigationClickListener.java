/*
 * Click handler on the location map dialog that opens the commands screen for the same device. It
 * packs the fragment's deviceId and deviceDesc into a Bundle and navigates to navigation_commands
 * through the fragment's NavController.
 */
package app.device.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CommandsNavigationClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public CommandsNavigationClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        Pair<String, String>[] pairs = new Pair[2];
        String str = fragment.deviceId;
        // Both values must be set before the click: a null deviceId or deviceDesc throws
        // UninitializedPropertyAccessException and no navigation happens.
        if (str != null) {
            pairs[0] = new Pair<>("deviceId", str);
            String str2 = fragment.deviceDesc;
            if (str2 != null) {
                pairs[1] = new Pair<>("deviceDesc", str2);
                // bundleOf stores each Pair as a String extra under its key, so the destination
                // reads them as "deviceId" and "deviceDesc".
                Bundle bundle = BundleKt.bundleOf(pairs);
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.navigation_commands, bundle, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("deviceDesc");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deviceId");
        throw null;
    }
}
