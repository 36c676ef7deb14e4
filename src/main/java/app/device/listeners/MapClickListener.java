/*
 * Map tap handler for the location dialog; it ignores the tapped coordinates and delegates to
 * hideInfoPanel.
 */
package app.device.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * A tap on empty map space hides the marker info panel.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public MapClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    /**
     * GoogleMap calls this only for taps that do not hit a marker, so a marker tap goes to
     * MarkerClickListener instead.
     */
    @Override
    public final void onMapClick(LatLng latLng) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        fragment.hideInfoPanel();
    }
}
