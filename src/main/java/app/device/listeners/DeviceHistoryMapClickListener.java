package app.device.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;

import e.d.a.b.h.c_2.b;

/**
 * Map click callback for the device history map.
 */
public final class DeviceHistoryMapClickListener implements b {

    private final DeviceHistoryMapDialogFragment dialog;

    public DeviceHistoryMapClickListener(DeviceHistoryMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(LatLng p0) {
        // Any map tap hides the info panel; the coordinate is unused.
        dialog.hideInfoPanel();
    }

}
