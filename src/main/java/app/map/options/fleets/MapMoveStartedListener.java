package app.map.options.fleets;

import com.google.android.gms.maps.GoogleMap;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Dragging the map hides the device footer, as a tap does; camera moves made by the app leave it.
 */
public final class MapMoveStartedListener implements GoogleMap.OnCameraMoveStartedListener {
    public final FleetsLocationMapDialogFragment fragment;

    public MapMoveStartedListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // REASON_GESTURE is the user's drag or pinch; animations and camera moves made in code
        // report other reasons, so they never hide the footer.
        if (reason == REASON_GESTURE && fragment.isPanelVisible()) {
            fragment.hideDeviceFooter();
        }
    }
}
