package app.device.listeners;

import app.databinding.DeviceLocationMapBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Runs when location loading finishes: hides the spinner, counts the reload and redraws.
 */
public final class LoadingCompleteObserver implements d.n.p {
    public final DeviceLocationMapDialogFragment fragment;

    public LoadingCompleteObserver(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void a(Object obj) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = fragment;
        Boolean bool = (Boolean) obj;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        // Any non-null value counts as finished, and a null emission is ignored.
        if (bool != null) {
            DeviceLocationMapBinding deviceLocationMapBinding = deviceLocationMapDialogFragment.viewBinding;
            if (deviceLocationMapBinding != null) {
                deviceLocationMapBinding.progressBar.setVisibility(8);
                // reloadCount is incremented before reloadData, so the redraw already sees the new
                // count.
                deviceLocationMapDialogFragment.reloadCount++;
                deviceLocationMapDialogFragment.reloadData();
                return;
            }
            g.i.b.c_2.j("viewBinding");
            throw null;
        }
    }
}
