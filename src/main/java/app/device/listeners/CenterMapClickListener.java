package app.device.listeners;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Moves the camera back to the device's last known position.
 */
public final class CenterMapClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public CenterMapClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        e.d.a.b.h.c_2 googleMap = fragment.mMap;
        if (googleMap != null) {
            LatLng latLng = fragment.initialPosition;
            if (latLng != null) {
                // initialPosition is updated on each redraw, so this returns to the newest point
                // rather than the first one.
                googleMap.c(e.d.a.b.h.b.f(latLng, fragment.zoom));
            } else {
                g.i.b.c_2.j("initialPosition");
                throw null;
            }
        } else {
            g.i.b.c_2.j("mMap");
            throw null;
        }
    }
}
