package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;

/**
 * Closes the commands dialog when clicked.
 */
public final class CommandsDismissClickListener implements View.OnClickListener {
    public final DeviceCommandsDialogFragment fragment;

    public CommandsDismissClickListener(DeviceCommandsDialogFragment deviceCommandsDialogFragment) {
        fragment = deviceCommandsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        d.k.b.l dialogFragment = fragment;
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        // Calls O0 with both flags false, the same call used after a command result arrives.
        dialogFragment.O0(false, false);
    }
}
