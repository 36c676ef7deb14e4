/*
 * Google Maps click callback for the alert location map dialog: any tap on the map resets the
 * dialog's map padding, and the tapped LatLng is never read.
 */
package app.alert.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;

import com.google.android.gms.maps.GoogleMap;

public final class AlertLocationMapClickListener implements GoogleMap.OnMapClickListener {

    private final AlertLocationMapDialogFragment dialog;

    public AlertLocationMapClickListener(AlertLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        dialog.resetMapPadding();
    }

}
