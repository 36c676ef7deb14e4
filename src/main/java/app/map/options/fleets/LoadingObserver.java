package app.map.options.fleets;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Hides the loader once the devices request has finished, failed or not, and arms the next refresh.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final FleetsLocationMapDialogFragment fragment;

    public LoadingObserver(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // Only false acts; true leaves the loader as it is, and a null Boolean throws
        // NullPointerException on unboxing.
        if (!loading) {
            fragment.viewBinding.rlFleetsMapLoader.setVisibility(View.GONE);
            // Restarted after every finished request, success or error alike.
            fragment.startRefreshTimer();
        }
    }
}
