/*
 * A click on the settings view shows the fragment's options dialog over the fleet map, under the
 * tag "OptionsDialog".
 */
package app.map.options.fleets;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Opens the map options dialog over the fleet map.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public SettingsClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The child fragment manager ties the options dialog to the fleet map dialog, so it goes
        // away when that dialog is destroyed.
        fragment.dialogController.show(fragment.getChildFragmentManager(), "OptionsDialog");
    }
}
