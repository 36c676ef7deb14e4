/*
 * Marker tap handler for the location map that shows the tapped marker's details and opens the
 * footer panel. It also sets markerSelected, which DeviceLocationsObserver reads to show the last
 * marker's info again after each refresh.
 */
package app.device.listeners;

import android.view.View;

import app.databinding.DeviceLocationMapBinding;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final DeviceLocationMapDialogFragment fragment;

    public MarkerClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = fragment;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        deviceLocationMapDialogFragment.showMarkerInfo(marker);
        // markerSelected is set after showMarkerInfo; nothing in this listener sets it back to
        // false.
        deviceLocationMapDialogFragment.markerSelected = true;
        DeviceLocationMapBinding deviceLocationMapBinding = deviceLocationMapDialogFragment.viewBinding;
        if (deviceLocationMapBinding != null) {
            deviceLocationMapBinding.lyDeviceLocationMapFooter.setVisibility(View.VISIBLE);
            GoogleMap googleMap = deviceLocationMapDialogFragment.mMap;
            if (googleMap != null) {
                // A bottom padding of 400 px moves the map controls and camera centre up, clear of
                // the footer.
                googleMap.setPadding(0, 0, 0, 400);
                // Returning false lets GoogleMap also run its default marker behaviour: it centres
                // the camera on the marker and opens its info window if it has one.
                return false;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
