/*
 * Observer of error codes from the history load that stops the history dialog's progress bar when
 * a known error arrives. The three codes "error_data", "error_response" and "error_exception" all
 * lead to the same single step of hiding progressBar; every other string, and null, is ignored and
 * leaves the bar as it is.
 */
package app.device.listeners;

import androidx.lifecycle.Observer;

import app.databinding.DeviceHistoryBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryErrorObserver implements Observer<String> {
    public final DeviceHistoryDialogFragment fragment;

    public HistoryErrorObserver(DeviceHistoryDialogFragment deviceHistoryDialogFragment) {
        fragment = deviceHistoryDialogFragment;
    }

    @Override
    public final void onChanged(String str) {
        DeviceHistoryBinding deviceHistoryBinding;
        DeviceHistoryDialogFragment deviceHistoryDialogFragment = fragment;
        int i = DeviceHistoryDialogFragment.DEFAULT_VALUE;
        if (str != null) {
            // The string is dispatched by hashCode first and each hash match is then confirmed
            // with equals, so a different string that happens to share a hash still returns early
            // without touching the view.
            int hashCode = str.hashCode();
            if (hashCode != -501435688) {
                if (hashCode != 149896344) {
                    if (hashCode == 1635703681 && str.equals("error_data")) {
                        deviceHistoryBinding = deviceHistoryDialogFragment.viewBinding;
                        if (deviceHistoryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else if (str.equals("error_response")) {
                    deviceHistoryBinding = deviceHistoryDialogFragment.viewBinding;
                    if (deviceHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                } else {
                    return;
                }
            } else if (str.equals("error_exception")) {
                deviceHistoryBinding = deviceHistoryDialogFragment.viewBinding;
                if (deviceHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
            } else {
                return;
            }
            // Reached only through one of the three matched codes; 8 is View.GONE, and no message
            // is shown to the user here.
            deviceHistoryBinding.progressBar.setVisibility(8);
        }
    }
}
