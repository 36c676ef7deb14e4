/*
 * Observer that copies each new list of device commands into the command dialog's adapter and
 * redraws it. The adapter's items are replaced, not merged, so after each call they match the
 * latest emitted list exactly.
 */
package app.device.listeners;

import app.ui.adapters.CommandAdapter;
import com.belranix.vyrtrack.model.data.DeviceCommandsData;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommandListObserver implements Observer<List<DeviceCommandsData>> {
    public final DeviceCommandsDialogFragment fragment;

    public CommandListObserver(DeviceCommandsDialogFragment deviceCommandsDialogFragment) {
        fragment = deviceCommandsDialogFragment;
    }

    @Override
    public final void onChanged(List<DeviceCommandsData> list) {
        DeviceCommandsDialogFragment deviceCommandsDialogFragment = fragment;
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        CommandAdapter commandAdapter = deviceCommandsDialogFragment.commandAdapter;
        if (commandAdapter != null) {
            // Clearing before addAll means an empty list leaves the adapter empty;
            // notifyDataSetChanged then redraws every row.
            commandAdapter.items.clear();
            commandAdapter.items.addAll(list);
            commandAdapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commandAdapter");
        throw null;
    }
}
