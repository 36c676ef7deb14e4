package app.device.listeners;

import androidx.lifecycle.Observer;
import app.databinding.DeviceLocationMapBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when location loading finishes: hides the spinner, counts the load and re-arms the refresh.
 */
public final class LoadingCompleteObserver implements Observer<Boolean> {
    public final DeviceLocationMapDialogFragment fragment;

    public LoadingCompleteObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = fragment;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        // Any non-null value counts as finished, and a null emission is ignored.
        if (bool != null) {
            DeviceLocationMapBinding deviceLocationMapBinding = deviceLocationMapDialogFragment.viewBinding;
            if (deviceLocationMapBinding != null) {
                deviceLocationMapBinding.progressBar.setVisibility(8);
                // loadCount is incremented before reloadData, so the next load already sees the
                // new count.
                deviceLocationMapDialogFragment.loadCount++;
                deviceLocationMapDialogFragment.reloadData();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
