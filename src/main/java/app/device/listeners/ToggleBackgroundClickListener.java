/*
 * Click handler on the location map that flips the fragment's autoRefresh flag, paints the toggle
 * button to match the new state and then calls reloadData. LoadingCompleteObserver calls
 * reloadData too, after each load.
 */
package app.device.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.databinding.DeviceLocationMapBinding;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the map's auto-refresh on or off and re-arms the refresh timer to match.
 */
public final class ToggleBackgroundClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public ToggleBackgroundClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout;
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = this.fragment;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        // true ^ flag is a boolean XOR, which here is plain negation: false becomes true and true
        // becomes false.
        boolean z = true ^ deviceLocationMapDialogFragment.autoRefresh;
        deviceLocationMapDialogFragment.autoRefresh = z;
        // A white circle background marks auto-refresh on; gray marks it off.
        if (z) {
            DeviceLocationMapBinding deviceLocationMapBinding = deviceLocationMapDialogFragment.viewBinding;
            if (deviceLocationMapBinding != null) {
                linearLayout = deviceLocationMapBinding.toggleButton;
                // i is reused here to hold the background drawable id.
                i = R.drawable.bg_circle_white;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        } else {
            DeviceLocationMapBinding deviceLocationMapBinding2 = deviceLocationMapDialogFragment.viewBinding;
            if (deviceLocationMapBinding2 != null) {
                linearLayout = deviceLocationMapBinding2.toggleButton;
                i = R.drawable.bg_circle_gray;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
        // setBackgroundResource replaces the whole background drawable of the toggleButton layout.
        linearLayout.setBackgroundResource(i);
        // The timer is re-armed after the flag changes, so it uses the new setting.
        deviceLocationMapDialogFragment.reloadData();
    }
}
