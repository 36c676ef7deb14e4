/*
 * On a click, navigates from the fleet map to the commands destination, passing the device's id
 * and description as arguments.
 */
package app.map.options.fleets;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.model.data.FleetDevicesData;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

import kotlin.Pair;

/**
 * Opens the commands screen for the device shown in the footer.
 */
public final class CommandsClickListener implements View.OnClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public CommandsClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, not at construction, so the device last stored in fleetDevicesData
        // is the one sent; it must be set before a click, or device.deviceId throws
        // NullPointerException.
        FleetDevicesData device = fragment.fleetDevicesData;
        Bundle bundle = BundleKt.bundleOf(new Pair<>("deviceId", device.deviceId), new Pair<>("deviceDesc", device.deviceDesc));
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_commands, bundle);
    }
}
