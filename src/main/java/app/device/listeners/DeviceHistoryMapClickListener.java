/*
 * Google Maps click callback for the device history map dialog; a tap anywhere on the map hides
 * the dialog's info panel, and the tapped position is ignored.
 */
package app.device.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;

public final class DeviceHistoryMapClickListener implements OnMapClickListener {

    private final DeviceHistoryMapDialogFragment dialog;

    public DeviceHistoryMapClickListener(DeviceHistoryMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        dialog.hideInfoPanel();
    }

}
