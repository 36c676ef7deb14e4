/*
 * Any tap on the map outside a marker hides the device footer of the fleet map dialog that this
 * listener was built with.
 */
package app.map.options.fleets;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * A tap on empty map space hides the device footer.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public MapClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The tapped position is ignored, so the footer hides wherever the tap lands.
        fragment.hideDeviceFooter();
    }
}
