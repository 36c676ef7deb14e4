package app.device.listeners;

import android.content.Context;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import d.n.p;
import g.i.b.c_2;

/**
 * Turns command errors into a toast, then closes the confirm dialog.
 */
public final class DeviceCommandsErrorObserver implements p {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsErrorObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(Object obj) {
        String str = (String) obj;
        Toast toast;
        String it = str;
        // Both error codes show the same retry message; any other string is shown as sent.
        if (c_2.a(it, "error_exception")) {
            Context context = dialog.appContext;
            if (context == null)
                c_2.j("appContext");
            // This text has no accent, unlike the one in the location result observer.
            toast = Toast.makeText(context, "Error, intentelo nuevamente :(", Toast.LENGTH_LONG);
        } else if (c_2.a(it, "error_response")) {
            Context context = dialog.appContext;
            if (context == null)
                c_2.j("appContext");
            toast = Toast.makeText(context, "Error, intentelo nuevamente :(", Toast.LENGTH_LONG);
        } else {
            Context context = dialog.appContext;
            if (context == null)
                c_2.j("appContext");
            toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        }
        toast.show();
        // The dialog always closes after an error, so the user must reopen it to retry.
        dialog.O0(false, false);
    }

}
