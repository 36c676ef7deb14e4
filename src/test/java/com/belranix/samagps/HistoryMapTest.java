/*
 * Drives the device history map on Robolectric against a local TrackingServer. It opens the
 * history screen, picks the day that has data and opens that day's map, then checks the drawn
 * route, the marker info panel, the auto-follow toggle and the link to the options dialog. Markers
 * arrive asynchronously, so the test waits for all of them before it reads the dialog's GoogleMap.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.map.options.MapOptionsDialogFragment;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trackingserver.TrackingServer;

/** Job 9: the history map, opened from the history of 2026/12/10 of "Camion 01". */
@RunWith(RobolectricTestRunner.class)
public class HistoryMapTest {
    /**
     * JUnit builds a new instance for each test method, so each run starts its own server, which
     * the After method stops.
     */
    private final TrackingServer server = TestSupport.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void routeMarkersInfoPanelAndAutoFollow() {
        View history = DeviceHistoryTest.openHistory().requireView();
        DeviceHistoryTest.pickDataDay(history);
        history.findViewById(R.id.tv_device_history_map).performClick();
        TestSupport.idle();
        DeviceHistoryMapDialogFragment map = DeviceHistoryTest.find(DeviceHistoryMapDialogFragment.class);
        // Idles the main looper until the map exists and all twelve markers are placed; reading
        // them earlier would see only part of the route.
        TestSupport.waitUntil(() -> map.mMap != null && map.mMap.getMarkers().size() == 12);
        GoogleMap googleMap = map.mMap;
        View root = map.requireView();
        List<Marker> markers = googleMap.getMarkers();
        Polyline route = googleMap.getPolylines().get(0);
        assertEquals(12, route.getPoints().size());
        // The route line has one point per marker and carries a four-item stroke pattern.
        assertEquals(4, route.getPattern().size());
        // With auto-follow on, the camera starts on the newest marker, index 11 of 12.
        assertEquals(markers.get(11).getPosition(), googleMap.getCameraTarget());

        googleMap.clickMarker(markers.get(0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tl_history_map_info).getVisibility());
        assertEquals("2026/12/10 08:00:00", DeviceHistoryTest.text(root, R.id.tv_history_map_datetime));
        assertEquals(markers.get(0).getPosition(), googleMap.getCameraTarget());
        // A tap on the map, not on a marker, hides the info panel again.
        googleMap.clickMap(markers.get(3).getPosition());
        assertEquals(View.GONE, root.findViewById(R.id.tl_history_map_info).getVisibility());

        View toggle = root.findViewById(R.id.ll_history_map_follow);
        // Turning auto-follow off greys the toggle and stops marker taps from moving the camera.
        // After a tap on marker 5, the panel shows that marker's time, 50 minutes after marker
        // 0's, while the camera stays on marker 0.
        toggle.performClick();
        assertFalse(map.autoFollow);
        assertEquals(R.drawable.bg_circle_gray, shadowOf(toggle.getBackground()).getCreatedFromResId());
        googleMap.clickMarker(markers.get(5));
        assertEquals("2026/12/10 08:50:00", DeviceHistoryTest.text(root, R.id.tv_history_map_datetime));
        assertEquals(markers.get(0).getPosition(), googleMap.getCameraTarget());

        root.findViewById(R.id.tv_history_map_options).performClick();
        TestSupport.idle();
        // The options dialog is in the map dialog's child fragment manager under the tag
        // OptionsDialog, and it holds a reference back to this map dialog.
        MapOptionsDialogFragment options =
                (MapOptionsDialogFragment) map.getChildFragmentManager().findFragmentByTag("OptionsDialog");
        assertSame(map, options.deviceHistoryFragment);
    }
}
