/*
 * Click handler that flips the device history map dialog's autoFollow flag and recolors the toggle
 * container to match: a white circle background while following is on, and a gray one while it is
 * off.
 */
package app.device.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;

import app.databinding.DeviceHistoryMapBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceHistoryMapToggleListener implements View.OnClickListener {

    private final DeviceHistoryMapDialogFragment dialog;

    public DeviceHistoryMapToggleListener(DeviceHistoryMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The flag is flipped before it is read, so the branch below follows the new state; for
        // example, false becomes true and the background turns white.
        dialog.autoFollow = !dialog.autoFollow;
        if (dialog.autoFollow) {
            DeviceHistoryMapBinding viewBinding = dialog.viewBinding;
            // In both branches a null viewBinding throws UninitializedPropertyAccessException, but
            // only after autoFollow has already changed, so the flag and the color can then
            // disagree.
            if (viewBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            LinearLayout toggleContainer = viewBinding.toggleContainer;
            toggleContainer.setBackgroundResource(R.drawable.bg_circle_white);
            return;
        }
        DeviceHistoryMapBinding viewBinding = dialog.viewBinding;
        if (viewBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        LinearLayout toggleContainer = viewBinding.toggleContainer;
        toggleContainer.setBackgroundResource(R.drawable.bg_circle_gray);
    }

}
