/*
 * Click handler that dismisses the fleet map dialog it was built with.
 */
package app.map.options.fleets;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Closes the fleet map.
 */
public final class BackClickListener implements View.OnClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public BackClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // dismiss closes the whole dialog fragment, not just the footer; FooterClickListener
        // covers that case.
        fragment.dismiss();
    }
}
