package app.alert.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;

import e.d.a.b.h.c_2.b;

/**
 * Map click callback for the alert location map.
 */
public final class AlertLocationMapClickListener implements b {

    private final AlertLocationMapDialogFragment dialog;

    public AlertLocationMapClickListener(AlertLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(LatLng p0) {
        // Any tap on the map resets the padding; the tapped coordinate is ignored.
        dialog.resetMapPadding();
    }

}
