package app.alert.listeners;

import android.view.View;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker tap on the alert map: shows the footer again that a map tap or its action button hid.
 */
public final class AlertMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    /**
     * Kept for each tap because the footer is looked up from the dialog's current view, not held
     * here.
     */
    private final AlertLocationMapDialogFragment dialog;

    public AlertMarkerClickListener(AlertLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // requireView throws IllegalStateException if the dialog has no view at the time of the
        // tap.
        dialog.requireView().findViewById(R.id.ly_alert_map_footer).setVisibility(View.VISIBLE);
        // false keeps the map's own marker-tap behaviour as well.
        return false;
    }

}
