package app.device.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * A tap on empty map space reloads the device locations.
 */
public final class MapClickListener implements e.d.a.b.h.c_2.b {
    public final DeviceLocationMapDialogFragment fragment;

    public MapClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void a(LatLng latLng) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        fragment.refreshLocations();
    }
}
