/*
 * Close action for the device history dialog, the counterpart of CommandsDismissClickListener for
 * the commands dialog; it holds only the fragment reference.
 */
package app.device.listeners;

import android.view.View;


import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;

/**
 * Closes the history dialog when clicked.
 */
public final class HistoryDismissClickListener implements View.OnClickListener {
    public final DeviceHistoryDialogFragment fragment;

    public HistoryDismissClickListener(DeviceHistoryDialogFragment deviceHistoryDialogFragment) {
        fragment = deviceHistoryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceHistoryDialogFragment.DEFAULT_VALUE;
        // Unlike the other history listeners it reads no fragment field, so it cannot throw
        // UninitializedPropertyAccessException.
        fragment.dismiss();
    }
}
