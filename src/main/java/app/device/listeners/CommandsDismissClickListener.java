/*
 * Click handler that closes the device commands dialog; it keeps no state beyond the fragment
 * passed to its constructor and reads none of that fragment's fields.
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;

public final class CommandsDismissClickListener implements View.OnClickListener {
    /**
     * The dialog this listener closes, fixed at construction.
     */
    public final DeviceCommandsDialogFragment fragment;

    public CommandsDismissClickListener(DeviceCommandsDialogFragment deviceCommandsDialogFragment) {
        fragment = deviceCommandsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        // The same call used after a command result arrives.
        fragment.dismiss();
    }
}
