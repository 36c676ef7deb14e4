/*
 * Click handler tied to one fleet map fragment; a click hands over to that fragment.
 */
package app.map.options.fleets;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Hides the device footer.
 */
public final class FooterClickListener implements View.OnClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public FooterClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // hideDeviceFooter is the fragment's own method, so whatever else hiding the footer
        // involves is done there as well.
        fragment.hideDeviceFooter();
    }
}
