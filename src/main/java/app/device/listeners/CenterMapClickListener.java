/*
 * Click handler that animates the location map's camera back to the fragment's stored initial
 * position at its current zoom. It reads mMap, initialPosition and currentZoom at click time, so
 * it goes to whatever position DeviceLocationsObserver last stored.
 */
package app.device.listeners;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CenterMapClickListener implements View.OnClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public CenterMapClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        GoogleMap googleMap = fragment.mMap;
        // If the map or the initial position is still null when the button is clicked,
        // UninitializedPropertyAccessException is thrown and the camera does not move.
        if (googleMap != null) {
            LatLng latLng = fragment.initialPosition;
            if (latLng != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, fragment.currentZoom));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("initialPosition");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
