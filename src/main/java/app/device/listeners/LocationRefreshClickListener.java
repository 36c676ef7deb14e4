/*
 * Click listener whose only action is to call the location map fragment's hideInfoPanel, the same
 * call MapClickListener makes on a map tap.
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Hides the marker info panel when the panel itself is tapped.
 */
public final class LocationRefreshClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public LocationRefreshClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        // No fragment field is checked here; any precondition lies inside hideInfoPanel.
        fragment.hideInfoPanel();
    }
}
