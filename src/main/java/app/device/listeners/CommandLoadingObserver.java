/*
 * Observer of the command dialog's loading flag that hides the commands spinner once any non-null
 * value arrives.
 */
package app.device.listeners;

import app.databinding.DeviceCommandsBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CommandLoadingObserver implements Observer<Boolean> {
    public final DeviceCommandsDialogFragment fragment;

    public CommandLoadingObserver(DeviceCommandsDialogFragment deviceCommandsDialogFragment) {
        this.fragment = deviceCommandsDialogFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        DeviceCommandsDialogFragment deviceCommandsDialogFragment = this.fragment;
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        // Both true and false hide the loader; only null is ignored, and nothing in this observer
        // makes the spinner visible again.
        if (bool != null) {
            DeviceCommandsBinding deviceCommandsBinding = deviceCommandsDialogFragment.viewBinding;
            if (deviceCommandsBinding != null) {
                // 8 is View.GONE, so the spinner also stops taking layout space.
                deviceCommandsBinding.commandsLoader.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
    }
}
