/*
 * LiveData observer that shows each result string from the command confirmation flow as a long
 * toast and then dismisses the dialog; it gives no special handling to error codes.
 */
package app.device.listeners;

import android.content.Context;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCommandsResultObserver implements Observer<String> {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsResultObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(String str) {
        Context context = dialog.appContext;
        // If appContext is null, this throws UninitializedPropertyAccessException, so no toast
        // appears and dismiss is never reached.
        if (context == null)
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

}
