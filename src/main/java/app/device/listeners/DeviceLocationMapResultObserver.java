/*
 * LiveData observer that ends a device location map request: whatever string arrives, it hides the
 * progress bar, shows a long toast and dismisses the dialog. The codes "error_exception" and
 * "error_response" both map to one fixed error message, while any other value is displayed as
 * received. The three branches differ only in the text of the toast.
 */
package app.device.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import app.databinding.DeviceLocationMapBinding;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLocationMapResultObserver implements Observer<String> {

    private final DeviceLocationMapDialogFragment dialog;

    public DeviceLocationMapResultObserver(DeviceLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(String str) {
        Toast toast;
        String it = str;
        if (Intrinsics.areEqual(it, "error_exception")) {
            DeviceLocationMapBinding viewBinding = dialog.viewBinding;
            // Each branch hides the progress bar before building the toast, so the spinner
            // disappears whether the request failed or succeeded; a null viewBinding throws
            // UninitializedPropertyAccessException first.
            if (viewBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding.progressBar.setVisibility(View.GONE);
            Context context = dialog.appContext;
            // A null appContext throws here, after the progress bar is already hidden, and the
            // dialog is then left open with no toast.
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            toast = Toast.makeText(context, "Error, inténtelo nuevamente :(", Toast.LENGTH_LONG);
        } else if (Intrinsics.areEqual(it, "error_response")) {
            DeviceLocationMapBinding viewBinding = dialog.viewBinding;
            if (viewBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding.progressBar.setVisibility(View.GONE);
            Context context = dialog.appContext;
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            toast = Toast.makeText(context, "Error, inténtelo nuevamente :(", Toast.LENGTH_LONG);
        } else {
            DeviceLocationMapBinding viewBinding = dialog.viewBinding;
            if (viewBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding.progressBar.setVisibility(View.GONE);
            Context context = dialog.appContext;
            if (context == null)
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            // Any value other than the two codes lands here; for example, a reply of "OK" becomes
            // the toast text unchanged.
            toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        }
        toast.show();
        // The toast is queued before dismiss, so every value received closes the dialog.
        dialog.dismiss();
    }

}
