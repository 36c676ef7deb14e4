/*
 * Observer that reports the outcome of a sent device command as a long Toast and then closes the
 * command dialog. The two codes "error_exception" and "error_response" both map to one fixed retry
 * message; any other string is shown as the toast text as given.
 */
package app.device.listeners;

import android.content.Context;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CommandResultObserver implements Observer<String> {
    public final DeviceCommandsDialogFragment fragment;

    public CommandResultObserver(DeviceCommandsDialogFragment deviceCommandsDialogFragment) {
        fragment = deviceCommandsDialogFragment;
    }

    @Override
    public final void onChanged(String str) {
        Toast toast;
        DeviceCommandsDialogFragment deviceCommandsDialogFragment = fragment;
        int i = DeviceCommandsDialogFragment.DEFAULT_VALUE;
        // Intrinsics.areEqual compares null without throwing, so a null str matches neither code
        // and falls to the last branch.
        if (Intrinsics.areEqual(str, "error_exception")) {
            Context context = deviceCommandsDialogFragment.appContext;
            if (context != null) {
                // The third argument 1 is Toast.LENGTH_LONG.
                toast = Toast.makeText(context, "Error, intentelo nuevamente :(", 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
        } else if (Intrinsics.areEqual(str, "error_response")) {
            Context context2 = deviceCommandsDialogFragment.appContext;
            if (context2 != null) {
                toast = Toast.makeText(context2, "Error, intentelo nuevamente :(", 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
        } else {
            Context context3 = deviceCommandsDialogFragment.appContext;
            if (context3 != null) {
                toast = Toast.makeText(context3, str, 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
        }
        // Every branch ends here, so each result, error or not, shows one toast and then closes
        // the commands dialog.
        toast.show();
        deviceCommandsDialogFragment.dismiss();
    }
}
