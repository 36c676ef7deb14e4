/*
 * Reacts to the fleet devices error value by hiding the loader and showing a long toast.
 */
package app.map.options.fleets;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Shows the error code of a failed devices request and hides the loader.
 */
public final class ErrorObserver implements Observer<String> {
    public final FleetsLocationMapDialogFragment fragment;

    public ErrorObserver(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(String error) {
        fragment.viewBinding.rlFleetsMapLoader.setVisibility(View.GONE);
        // The posted error string fills the fleet_map_error format string; the toast uses the app
        // context rather than the dialog's own.
        Toast.makeText(fragment.appContext, fragment.getString(R.string.fleet_map_error, error), Toast.LENGTH_LONG).show();
    }
}
