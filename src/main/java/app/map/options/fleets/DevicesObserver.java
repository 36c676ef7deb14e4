/*
 * Each new device list replaces all fleet markers on the map. The fragment's fleetMarkers list is
 * the only record of them, so removal relies on that list staying in step with the map.
 */
package app.map.options.fleets;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.model.data.FleetDevicesData;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Redraws one marker a device, each carrying its FleetDevicesData as tag.
 */
public final class DevicesObserver implements Observer<List<FleetDevicesData>> {
    public final FleetsLocationMapDialogFragment fragment;

    public DevicesObserver(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onChanged(List<FleetDevicesData> devices) {
        // Old markers are removed first; without this step, every update would stack another
        // marker on each device.
        for (Marker marker : fragment.fleetMarkers) {
            marker.remove();
        }
        fragment.fleetMarkers.clear();
        for (FleetDevicesData device : devices) {
            // Coordinates arrive as text; a value that is not a number throws
            // NumberFormatException here and ends the redraw partway.
            LatLng position = new LatLng(Double.parseDouble(device.latitude), Double.parseDouble(device.longitude));
            Marker marker = fragment.mMap.addMarker(new MarkerOptions().position(position).title(device.deviceName));
            // The tag holds the whole FleetDevicesData, so code given the Marker can read the
            // device back with getTag.
            marker.setTag(device);
            fragment.fleetMarkers.add(marker);
        }
    }
}
