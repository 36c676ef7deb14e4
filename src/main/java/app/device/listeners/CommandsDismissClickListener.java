package app.device.listeners;

import android.view.View;
import androidx.fragment.app.DialogFragment;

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
        DialogFragment dialogFragment = fragment;
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        // The same call used after a command result arrives.
        dialogFragment.dismiss();
    }
}
