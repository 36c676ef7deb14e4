package app.map.options.fleets;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * A tap on a device marker fills the footer with that device and shows it.
 */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public MarkerClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // The footer is filled before it is shown, so it never appears with the previous device's
        // data.
        fragment.displayFleetDevice(marker);
        fragment.showDeviceFooter();
        // Returning false lets the map keep its default marker-tap behaviour as well.
        return false;
    }
}
