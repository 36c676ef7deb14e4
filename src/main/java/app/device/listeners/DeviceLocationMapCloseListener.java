/*
 * Click handler that dismisses the device location map dialog it was given; it holds a final
 * reference to that fragment and has no other effect.
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

public final class DeviceLocationMapCloseListener implements View.OnClickListener {

    private final DeviceLocationMapDialogFragment dialog;

    public DeviceLocationMapCloseListener(DeviceLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
