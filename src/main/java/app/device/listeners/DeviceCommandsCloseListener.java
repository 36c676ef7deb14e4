/*
 * Click handler that dismisses the device command confirmation dialog it holds; each click calls
 * dismiss on that same fragment and does nothing more.
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

public final class DeviceCommandsCloseListener implements View.OnClickListener {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsCloseListener(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
