/*
 * Click handler on the history dialog that opens the history map screen for the same device and
 * date range. It builds a Bundle of deviceId, deviceDesc, dateStart and dateEnd from the fragment
 * and navigates to navigation_device_history_map through the fragment's NavController.
 */
package app.device.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryMapNavigationClickListener implements View.OnClickListener {
    public final DeviceHistoryDialogFragment fragment;

    public HistoryMapNavigationClickListener(DeviceHistoryDialogFragment deviceHistoryDialogFragment) {
        fragment = deviceHistoryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceHistoryDialogFragment.DEFAULT_VALUE;
        Pair[] pairs = new Pair[4];
        String str = fragment.deviceId;
        // deviceId and deviceDesc must be non-null, or UninitializedPropertyAccessException is
        // thrown before navigating.
        if (str != null) {
            pairs[0] = new Pair<>("deviceId", str);
            String str2 = fragment.deviceDesc;
            if (str2 != null) {
                pairs[1] = new Pair<>("deviceDesc", str2);
                // startDate and endDate are copied without a check, unlike the two ids; a null
                // date is stored in the Bundle as a null extra.
                pairs[2] = new Pair<>("dateStart", fragment.startDate);
                pairs[3] = new Pair<>("dateEnd", fragment.endDate);
                Bundle bundle = BundleKt.bundleOf(pairs);
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.navigation_device_history_map, bundle, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("deviceDesc");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deviceId");
        throw null;
    }
}
