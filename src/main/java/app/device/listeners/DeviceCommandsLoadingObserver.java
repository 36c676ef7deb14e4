/*
 * LiveData observer for the command confirmation dialog's loading flag: any non-null value hides
 * the dialog's progress bar.
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import app.databinding.FragmentConfirmCommandBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCommandsLoadingObserver implements Observer<Boolean> {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsLoadingObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Boolean obj) {
        // Null is ignored, and the value itself is never read, so true and false both hide the
        // bar.
        if (obj == null)
            return;
        FragmentConfirmCommandBinding viewBinding = dialog.viewBinding;
        // If viewBinding is null, this throws UninitializedPropertyAccessException and the bar
        // stays as it was.
        if (viewBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        viewBinding.progressBar.setVisibility(View.GONE);
    }

}
