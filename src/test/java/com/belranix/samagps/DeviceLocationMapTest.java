/*
 * Checks the device location map dialog end to end. devicesList switches to the Devices tab and
 * waits for rows. openMap taps the first row's location button, finds the dialog among the nav
 * host's children, and waits for its map and ten markers. The main test reads marker icons,
 * rotation, z-index, the route polyline, the footer filled when a marker is tapped, camera
 * recentering, the timed refresh and its toggle, and navigation to commands. A second test stops
 * the server before the tap, then expects an error toast and no dialog. A plain unit test checks
 * AppHelper.getMarkerIcon.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DeviceLocationMapBinding;
import app.helpers.AppHelper;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trackingserver.TrackingServer;

/** Job 6: a device's recent positions on the map, from the Devices list's location button. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationMapTest {
    /**
     * Set to null by the error test after it stops the server, so tearDown skips a second stop.
     */
    private TrackingServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Logs in, opens the Devices tab and waits for its rows. */
    static RecyclerView devicesList(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_devices);
        // Lets the tab switch take effect before the list view is looked up.
        TestSupport.idle();
        RecyclerView list = main.findViewById(R.id.rv_devices_list);
        // Rows load asynchronously, and openMap taps the first row, so at least one row must exist
        // before returning.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the first row's location button (device 101, "Camion 01") and waits for its markers. */
    static DeviceLocationMapDialogFragment openMap(MainActivity main, RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.rl_device_item_location).performClick();
        TestSupport.idle();
        DeviceLocationMapDialogFragment dialog = shown(main, DeviceLocationMapDialogFragment.class);
        assertNotNull(dialog);
        // The GoogleMap is assigned after the dialog is shown, not when it is created, so the
        // dialog's map has to be waited for.
        GoogleMap map = waitForMap(dialog);
        // Ten is the number of positions this device is expected to have. Waiting for exactly ten
        // means every marker is drawn before any assertion.
        TestSupport.waitUntil(() -> map.getMarkers().size() == 10);
        return dialog;
    }

    /** The dialog of that class the navigation host shows, or null. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Dialogs shown by navigation live in the host's child fragment manager. The method
        // returns null rather than throwing, so a test can assert that the dialog is absent.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static GoogleMap waitForMap(DeviceLocationMapDialogFragment dialog) {
        // mMap is read straight from the dialog field. Polling it avoids handing back a null map
        // before the map is ready.
        TestSupport.waitUntil(() -> dialog.mMap != null);
        return dialog.mMap;
    }

    @Test
    public void showsRecentPositionsMarkerInfoAndRefreshes() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        DeviceLocationMapDialogFragment dialog = openMap(main, devicesList(main));
        GoogleMap map = dialog.mMap;
        DeviceLocationMapBinding ui = dialog.viewBinding;
        assertEquals("Camion 01", ui.toolbar.title.getText().toString());

        List<Marker> markers = map.getMarkers();
        // The older markers carry resource icons chosen per position; the last but one here gets
        // the none icon.
        assertEquals(R.drawable.marker_2_32x32, markers.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.marker_none_32x32, markers.get(8).getIcon().getResourceId());
        Marker newest = markers.get(9);
        // The newest marker gets a bitmap icon, a rotation and z-index 1, which draws it above the
        // other markers.
        assertNotNull(newest.getIcon().getBitmap());
        assertEquals(100f, newest.getRotation(), 0f);
        assertEquals(1f, newest.getZIndex(), 0f);
        LatLng last = new LatLng(-12.028793, -77.037050);
        assertEquals(last, newest.getPosition());
        // The camera opens centred on the newest position.
        assertEquals(last, map.getCameraTarget());
        // Exactly one visible polyline joins all ten positions. Its pattern has a dot first and a
        // dash third.
        Polyline route = map.getPolylines().get(0);
        assertEquals(1, map.getPolylines().size());
        assertEquals(10, route.getPoints().size());
        assertTrue(route.isVisible());
        assertTrue(route.getPattern().get(0) instanceof Dot && route.getPattern().get(2) instanceof Dash);

        // Tapping a marker shows the footer and sets the padding value at index 3 to 400. The
        // footer then shows that position's fields.
        map.clickMarker(markers.get(0));
        assertEquals(View.VISIBLE, ui.lyDeviceLocationMapFooter.getVisibility());
        assertEquals(400, map.getPadding()[3]);
        assertEquals("Camion 01", text(ui.tvDeviceLocationMapDevice));
        assertEquals("2026/12/10 08:20:00", text(ui.tvDeviceLocationMapDatetime));
        assertEquals("En movimiento", text(ui.tvDeviceLocationMapStatus));
        assertEquals("Av. Javier Prado", text(ui.tvDeviceLocationMapAddress));
        assertEquals("24 km/h", text(ui.tvDeviceLocationMapSpeed));
        assertEquals("15203 km", text(ui.tvDeviceLocationMapOdometer));
        assertEquals("164 mts", text(ui.tvDeviceLocationMapAltitude));
        assertEquals("94%", text(ui.tvDeviceLocationMapBattery));
        // The age text depends on the current time, so only its presence is checked.
        assertTrue(text(ui.tvDeviceLocationMapAntiquity).length() > 0);
        // A tap on the map, or on the overlay view, hides the footer again.
        map.clickMap(new LatLng(-12, -77));
        assertEquals(View.GONE, ui.lyDeviceLocationMapFooter.getVisibility());
        map.clickMarker(markers.get(3));
        ui.viewDeviceLocationMap.performClick();
        assertEquals(View.GONE, ui.lyDeviceLocationMapFooter.getVisibility());

        // Moves the camera away so that the location button has to bring it back to the newest
        // position.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.2, -76.9), 11f));
        ui.rlDeviceLocationMapLocation.performClick();
        assertEquals(last, map.getCameraTarget());

        // Advancing the main looper clock by ten seconds fires the timed refresh. A new marker
        // object at index 9 shows the markers were drawn again, not just kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.waitUntil(() -> map.getMarkers().size() == 10 && map.getMarkers().get(9) != newest);
        Marker refreshed = map.getMarkers().get(9);
        // The toggle stops the refresh, and its background turns to the gray circle.
        ui.toggleButton.performClick();
        assertEquals(R.drawable.bg_circle_gray, shadowOf(ui.toggleButton.getBackground()).getCreatedFromResId());
        // With refresh stopped, eleven more seconds plus real waits for request threads must leave
        // the same newest marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        sleepAndIdle();
        assertSame(refreshed, map.getMarkers().get(9));

        // The commands button moves the nav controller to the commands destination.
        ui.rlDeviceLocationMapCommands.performClick();
        TestSupport.idle();
        assertEquals(R.id.navigation_commands,
                NavHostFragment.findNavController(dialog).getCurrentDestination().getId());
    }

    @Test
    public void anErrorToastsAndCloses() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        RecyclerView list = devicesList(main);
        // The server is stopped after the list has loaded, so only the location request fails.
        server.stop();
        server = null;
        list.getChildAt(0).findViewById(R.id.rl_device_item_location).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error, inténtelo nuevamente :(", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        // After the error the dialog closes itself, so the host holds no such dialog.
        assertNull(shown(main, DeviceLocationMapDialogFragment.class));
    }

    @Test
    public void markerIconSectorsAndIdleSpeed() {
        AppHelper helper = new AppHelper();
        // With the second argument at 1.9 the none icon is returned, while 23 with 2 gives a
        // numbered icon. First arguments of 0.5 and 361 give the dot icon, while 1 and 360 both
        // give marker_0.
        assertEquals("marker_none_32x32", helper.getMarkerIcon(90, 1.9));
        assertEquals("marker_dot_32x32", helper.getMarkerIcon(0.5, 30));
        assertEquals("marker_0_32x32", helper.getMarkerIcon(1, 30));
        assertEquals("marker_0_32x32", helper.getMarkerIcon(360, 30));
        assertEquals("marker_2_32x32", helper.getMarkerIcon(23, 2));
        assertEquals("marker_8_32x32", helper.getMarkerIcon(202.9, 30));
        assertEquals("marker_14_32x32", helper.getMarkerIcon(336.9, 30));
        assertEquals("marker_dot_32x32", helper.getMarkerIcon(361, 30));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Alternates main-thread idling with real sleeps, 10 rounds of 30 ms, so results from
     * background request threads have time to reach the main looper. Idling alone does not wait
     * for other threads.
     */
    private static void sleepAndIdle() {
        for (int i = 0; i < 10; i++) {
            TestSupport.idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a silently shortened wait.
                throw new AssertionError(e);
            }
        }
    }
}
