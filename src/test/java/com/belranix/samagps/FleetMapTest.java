/*
 * Exercises the fleet map dialog. openFleet logs in, taps the first fleet row and finds the dialog
 * in the nav host's children. It stores host, map and root in fields for the helpers and waits
 * until the map has markers. The first test checks marker tags, the footer filled from a tapped
 * marker's FleetDevicesData, the options dialog, and navigation to history, to commands and back
 * to the fleets list. The other tests advance the main looper ten seconds at a time to check the
 * periodic reload, its stop toggle, and a failed reload followed by recovery once a new server is
 * started.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belranix.vyrtrack.model.data.FleetDevicesData;
import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trackingserver.TrackingServer;

/** Job 4: the fleet map, opened from the fleet row of the Fleets list. */
@RunWith(RobolectricTestRunner.class)
public class FleetMapTest {
    /**
     * Started per test instance. The failure test replaces it with a fresh server.
     */
    private TrackingServer server = TestSupport.startServer();
    /**
     * Tracks whether the current server is running, so stopServer does not stop one that is
     * already stopped.
     */
    private boolean serverUp = true;
    private NavHostFragment host;
    /**
     * Set by openFleet, together with host and root. text and click read root, so openFleet must
     * run first.
     */
    private FleetsLocationMapDialogFragment map;
    private View root;

    @After
    public void stopServer() {
        if (serverUp) server.stop();
    }

    /** Logs in, taps the first fleet row ("1" Norte) and waits for the map's markers. */
    private GoogleMap openFleet() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        RecyclerView rows = main.findViewById(R.id.rv_fleets_list);
        // The row itself, not a button inside it, opens the map.
        rows.getChildAt(0).performClick();
        TestSupport.idle();
        host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        map = (FleetsLocationMapDialogFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FleetsLocationMapDialogFragment).findFirst().get();
        root = map.requireView();
        // Markers appear only once the map is ready and the fleet's devices have loaded.
        TestSupport.waitUntil(() -> map.mMap != null && !map.mMap.getMarkers().isEmpty());
        return map.mMap;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Runs the main-thread work the click queued, such as navigation or showing a dialog,
        // before the caller checks the result.
        TestSupport.idle();
    }

    private static void tenSeconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The next 10 s reload the fleet: the old markers go, the loader ends and two markers are drawn anew. */
    private void nextTenSecondsRedrawTheMarkers(GoogleMap googleMap) {
        // Keeps the first marker, so the wait checks that the reload removed the old markers
        // rather than just that some markers exist.
        Marker before = googleMap.getMarkers().get(0);
        tenSeconds();
        TestSupport.waitUntil(() -> !googleMap.getMarkers().contains(before));
        assertEquals(View.GONE, root.findViewById(R.id.rl_fleets_map_loader).getVisibility());
        assertEquals(2, googleMap.getMarkers().size());
    }

    @Test
    public void fleetDevicesAsMarkersWithTheTappedOneInTheFooter() {
        GoogleMap googleMap = openFleet();
        assertEquals("Norte", text(R.id.tv_toolbar_title));
        assertEquals(View.GONE, root.findViewById(R.id.rl_fleets_map_loader).getVisibility());
        List<String> ids = new ArrayList<>();
        // Each marker's tag is the FleetDevicesData it was drawn from, so the ids come out in
        // marker order.
        for (Marker marker : googleMap.getMarkers()) ids.add(((FleetDevicesData) marker.getTag()).deviceId);
        assertEquals(List.of("101", "102"), ids);

        Marker marker = googleMap.getMarkers().get(1);
        FleetDevicesData device = (FleetDevicesData) marker.getTag();
        View footer = root.findViewById(R.id.ly_fleets_map_footer);
        googleMap.clickMarker(marker);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(device.deviceName, text(R.id.tv_devices_fleets_map_device));
        assertEquals(device.date + " " + device.time, text(R.id.tv_devices_fleets_map_datetime));
        assertEquals(device.address, text(R.id.tv_devices_fleets_map_address));
        // The texts expected by view id: coordinates in the speed view, and speed with its unit in
        // the odometer view.
        assertEquals(device.latitude + " " + device.longitude, text(R.id.tv_devices_fleets_map_speed));
        assertEquals(device.speed + " " + device.speedUnit, text(R.id.tv_devices_fleets_map_odometer));
        googleMap.clickMap(new LatLng(-12.0, -77.0));
        assertEquals(View.GONE, footer.getVisibility());
        googleMap.clickMarker(marker);
        click(R.id.view_fleets_map);
        assertEquals(View.GONE, footer.getVisibility());

        click(R.id.rl_devices_fleets_map_settings);
        // The settings button adds an options dialog to the map dialog's own child fragment
        // manager under the tag "OptionsDialog".
        assertTrue(map.getChildFragmentManager().findFragmentByTag("OptionsDialog").isAdded());
        // Closed through the map's controller before the navigation checks that follow.
        map.dialogController.dismiss();

        NavController nav = NavHostFragment.findNavController(map);
        // The marker is tapped again, so the history and commands buttons act on that device.
        googleMap.clickMarker(marker);
        click(R.id.rl_fleets_map_history);
        assertEquals(R.id.navigation_device_history, nav.getCurrentDestination().getId());
        assertEquals(device.deviceId, nav.getCurrentBackStackEntry().getArguments().getString("deviceId"));
        // Popping returns to the map dialog, so the same footer's commands button can be tapped
        // next.
        nav.popBackStack();
        TestSupport.idle();
        click(R.id.rl_fleets_map_commands);
        assertEquals(R.id.navigation_commands, nav.getCurrentDestination().getId());
        assertEquals(device.deviceDesc, nav.getCurrentBackStackEntry().getArguments().getString("deviceDesc"));
        nav.popBackStack();
        TestSupport.idle();

        // Closing from the toolbar leaves the fleets list as the current destination.
        click(R.id.tv_toolbar_close);
        assertEquals(R.id.navigation_fleets, nav.getCurrentDestination().getId());
    }

    @Test
    public void refreshesEveryTenSecondsUntilStopped() {
        GoogleMap googleMap = openFleet();
        View loader = root.findViewById(R.id.rl_fleets_map_loader);
        View stop = root.findViewById(R.id.rl_devices_fleets_map_stop);
        nextTenSecondsRedrawTheMarkers(googleMap);

        // The stop button turns the gray circle on, and the next ten seconds leave the loader
        // GONE.
        click(R.id.rl_devices_fleets_map_stop);
        assertEquals(R.drawable.bg_circle_gray, shadowOf(stop.getBackground()).getCreatedFromResId());
        tenSeconds();
        assertEquals(View.GONE, loader.getVisibility());

        // A second tap turns the white circle back on, and the periodic reload resumes.
        click(R.id.rl_devices_fleets_map_stop);
        assertEquals(R.drawable.bg_circle_white, shadowOf(stop.getBackground()).getCreatedFromResId());
        nextTenSecondsRedrawTheMarkers(googleMap);
    }

    @Test
    public void failedRefreshShowsTheErrorCodeEndsTheLoaderAndRefreshesAgain() {
        GoogleMap googleMap = openFleet();
        // With the server down, the next timed reload fails. The toast shows the error_exception
        // code and the loader ends.
        server.stop();
        serverUp = false;
        tenSeconds();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: error_exception", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.rl_fleets_map_loader).getVisibility());

        // A new server is started, so the following reload succeeds, showing that refreshing
        // carries on after an error.
        server = TestSupport.startServer();
        serverUp = true;
        nextTenSecondsRedrawTheMarkers(googleMap);
    }
}
