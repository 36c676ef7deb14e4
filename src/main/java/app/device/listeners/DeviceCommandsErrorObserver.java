/*
 * LiveData observer that turns an error string from the command confirmation flow into a long
 * toast and then closes the dialog. The two codes "error_exception" and "error_response" both show
 * the same fixed message, and any other value is shown to the user as it arrives.
 */
package app.device.listeners;

import android.content.Context;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCommandsErrorObserver implements Observer<String> {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsErrorObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(String str) {
        Toast toast;
        String it = str;
        if (Intrinsics.areEqual(it, "error_exception")) {
            Context context = dialog.appContext;
            // Each branch reads appContext and throws UninitializedPropertyAccessException if it
            // is null, before any toast is built, so the dialog then stays open.
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            toast = Toast.makeText(context, "Error, intentelo nuevamente :(", Toast.LENGTH_LONG);
        } else if (Intrinsics.areEqual(it, "error_response")) {
            Context context = dialog.appContext;
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            toast = Toast.makeText(context, "Error, intentelo nuevamente :(", Toast.LENGTH_LONG);
        } else {
            Context context = dialog.appContext;
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            // Unknown values fall through to here; for example, a value of "timeout" would be
            // displayed word for word.
            toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        }
        // The toast is shown before dismiss, so every emitted value, known code or not, ends with
        // the dialog closed.
        toast.show();
        dialog.dismiss();
    }

}
