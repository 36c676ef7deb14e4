package app.device.listeners;

import app.databinding.DeviceLocationMapBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

/**
 * Handles marker taps on the location map by opening that point's info panel.
 */
public final class MarkerClickListener implements e.d.a.b.h.c_2.c_3 {
    public final DeviceLocationMapDialogFragment fragment;

    public MarkerClickListener(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final boolean a(e.d.a.b.h.i.g_2 marker) {
        DeviceLocationMapDialogFragment deviceLocationMapDialogFragment = fragment;
        int i = DeviceLocationMapDialogFragment.DEFAULT_VALUE;
        deviceLocationMapDialogFragment.showMarkerInfo(marker);
        // markerSelected makes later redraws move the info panel on to the newest marker.
        deviceLocationMapDialogFragment.markerSelected = true;
        DeviceLocationMapBinding deviceLocationMapBinding = deviceLocationMapDialogFragment.viewBinding;
        if (deviceLocationMapBinding != null) {
            deviceLocationMapBinding.infoPanel.setVisibility(0);
            e.d.a.b.h.c_2 googleMap = deviceLocationMapDialogFragment.mMap;
            if (googleMap != null) {
                // The 400px bottom padding keeps the map's content out from under the info panel.
                googleMap.j(0, 0, 0, 400);
                // Returning false lets the map keep its default marker-tap behaviour as well.
                return false;
            }
            g.i.b.c_2.j("mMap");
            throw null;
        }
        g.i.b.c_2.j("viewBinding");
        throw null;
    }
}
