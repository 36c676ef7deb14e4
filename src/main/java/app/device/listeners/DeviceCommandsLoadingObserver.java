package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import app.databinding.FragmentConfirmCommandBinding;
import d.n.p;
import g.i.b.c_2;

/**
 * Hides the command progress bar when a loading value arrives.
 */
public final class DeviceCommandsLoadingObserver implements p {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsLoadingObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(Object obj) {
        // A null value is ignored. Any non-null value, true or false, hides the bar.
        if (((Boolean) obj) == null)
            return;
        FragmentConfirmCommandBinding viewBinding = dialog.viewBinding;
        if (viewBinding == null)
            c_2.j("viewBinding");
        viewBinding.progressBar.setVisibility(View.GONE);
    }

}
