/*
 * Click handler that opens the device location map dialog's options dialog as a child of that
 * dialog, under the tag "OptionsDialog".
 */
package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLocationMapOptionsListener implements View.OnClickListener {

    private final DeviceLocationMapDialogFragment dialog;

    public DeviceLocationMapOptionsListener(DeviceLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogFragment optionsMapDialogFragment = dialog.mapOptions;
        // If mapOptions is null, this throws UninitializedPropertyAccessException before show is
        // called.
        if (optionsMapDialogFragment == null)
            Intrinsics.throwUninitializedPropertyAccessException("optionsMapDialogFragment");
        // Using the child fragment manager places the options dialog under the map dialog's own
        // fragment lifecycle.
        optionsMapDialogFragment.show(dialog.getChildFragmentManager(), "OptionsDialog");
    }

}
