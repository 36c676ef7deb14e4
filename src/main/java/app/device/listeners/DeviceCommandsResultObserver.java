package app.device.listeners;

import android.content.Context;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import d.n.p;
import g.i.b.c_2;

/**
 * Shows a command's result text as a toast, then closes the confirm dialog.
 */
public final class DeviceCommandsResultObserver implements p {

    private final DeviceCommandsConfirmDialogFragment dialog;

    public DeviceCommandsResultObserver(DeviceCommandsConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(Object obj) {
        String str = (String) obj;
        Context context = dialog.appContext;
        if (context == null)
            c_2.j("appContext");
        // The string is shown unchanged; the error codes are turned into messages by the error
        // observer instead.
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        dialog.O0(false, false);
    }

}
