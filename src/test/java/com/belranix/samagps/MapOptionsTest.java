/*
 * Checks the map options dialog from each of its three hosts: the device location map, the fleets
 * map and the device history map. A choice in the dialog changes the host's GoogleMap at once and
 * is remembered, so a later dialog and a later map start from it. The fleets host offers only map
 * type and traffic. A dialog restored after the activity is recreated must still drive the new
 * host's map. Each test logs in through TestSupport against a local TrackingServer that is started
 * before it and stopped after it.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.map.options.MapOptionsDialogFragment;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import trackingserver.TrackingServer;

/** Job 7: the map options, applied at once and kept for the next map. */
@RunWith(RobolectricTestRunner.class)
public class MapOptionsTest {
    private TrackingServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the host's options button and idles so the child dialog transaction commits, then finds
     * the dialog by its tag. Without the idle the lookup would give null and the test would fail
     * on first use.
     */
    private static MapOptionsDialogFragment openOptions(DialogFragment host, int button) {
        host.requireView().findViewById(button).performClick();
        TestSupport.idle();
        return (MapOptionsDialogFragment) host.getChildFragmentManager().findFragmentByTag("OptionsDialog");
    }

    /** Every marker but the newest (the car icon) has the given visibility; the newest stays. */
    private static void assertMarkers(GoogleMap map, boolean visible) {
        // Needs at least one marker, because with an empty list the read of the last index throws.
        List<Marker> markers = map.getMarkers();
        // Stops one short of the end, so for 12 markers it checks indices 0 to 10 and leaves index
        // 11 to the next line.
        for (int i = 0; i < markers.size() - 1; i++) assertEquals(visible, markers.get(i).isVisible());
        assertTrue(markers.get(markers.size() - 1).isVisible());
    }

    @Test
    public void choicesApplyAtOnceAndAreKeptForTheNextMap() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        RecyclerView list = DeviceLocationMapTest.devicesList(main);
        DeviceLocationMapDialogFragment dialog = DeviceLocationMapTest.openMap(main, list);
        GoogleMap map = dialog.mMap;
        // A fresh map starts at type 1 with the streets radio checked and traffic off. Later the
        // relief radio gives type 3 and the satellite radio gives type 4.
        assertEquals(1, map.getMapType());
        assertFalse(map.isTrafficEnabled());

        MapOptionsDialogFragment options = openOptions(dialog, R.id.tv_device_location_map_options);
        assertTrue(options.streetsRadio.isChecked());
        assertFalse(options.trafficSwitch.isChecked());
        // The route and location switches both start on.
        assertTrue(options.routeSwitch.isChecked() && options.locationSwitch.isChecked());
        // The type radios are exclusive: checking one unchecks the one checked before, as the
        // asserts after each click show.
        options.reliefRadio.performClick();
        assertEquals(3, map.getMapType());
        assertFalse(options.streetsRadio.isChecked());
        options.satelliteRadio.performClick();
        assertEquals(4, map.getMapType());
        assertFalse(options.reliefRadio.isChecked());
        options.trafficSwitch.performClick();
        assertTrue(map.isTrafficEnabled());
        options.routeSwitch.performClick();
        // The route switch hides the first polyline instead of removing it, so the list still has
        // an item 0.
        assertFalse(map.getPolylines().get(0).isVisible());
        options.locationSwitch.performClick();
        assertMarkers(map, false);
        // Dismissing and idling removes this dialog, so the next one must rebuild its state from
        // the saved choices and not from this instance.
        options.dismiss();
        TestSupport.idle();

        options = openOptions(dialog, R.id.tv_device_location_map_options);
        assertTrue(options.satelliteRadio.isChecked() && !options.streetsRadio.isChecked());
        assertTrue(options.trafficSwitch.isChecked());
        assertFalse(options.routeSwitch.isChecked() || options.locationSwitch.isChecked());
        options.dismiss();
        // Taps the map dialog's toolbar and idles before openMap is called again, so the checks
        // that follow run on a new map.
        dialog.viewBinding.toolbar.root.performClick();
        TestSupport.idle();

        // The new map takes satellite, traffic, the hidden route and the hidden markers from the
        // saved choices without the options dialog being opened.
        map = DeviceLocationMapTest.openMap(main, list).mMap;
        assertEquals(4, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertFalse(map.getPolylines().get(0).isVisible());
        assertMarkers(map, false);
    }

    @Test
    public void fleetsHostTakesTypeAndTrafficOnly() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        main.findViewById(R.id.ly_fleets_view_map).performClick();
        TestSupport.idle();
        FleetsLocationMapDialogFragment fleets = DeviceLocationMapTest.shown(main, FleetsLocationMapDialogFragment.class);
        TestSupport.waitUntil(() -> fleets.mMap != null);
        MapOptionsDialogFragment options = openOptions(fleets, R.id.rl_devices_fleets_map_settings);
        // The root view gives access to the dialog's layout rows, which have no fields of their
        // own.
        View dialogView = options.streetsRadio.getRootView();
        assertEquals(View.GONE, dialogView.findViewById(R.id.tr_route_container).getVisibility());
        assertEquals(View.GONE, dialogView.findViewById(R.id.tr_location_container).getVisibility());
        options.satelliteRadio.performClick();
        options.trafficSwitch.performClick();
        assertEquals(4, fleets.mMap.getMapType());
        assertTrue(fleets.mMap.isTrafficEnabled());
    }

    @Test
    public void optionsShownWhenTheScreenIsRecreatedStillDriveTheMap() {
        ActivityController<MainActivity> screen = TestSupport.logInScreen("demo", "admin", "secret");
        screen.get().findViewById(R.id.ly_fleets_view_map).performClick();
        TestSupport.idle();
        FleetsLocationMapDialogFragment before = DeviceLocationMapTest.shown(screen.get(), FleetsLocationMapDialogFragment.class);
        TestSupport.waitUntil(() -> before.mMap != null);
        // The returned dialog is not kept: it only has to be showing when the activity is
        // recreated.
        openOptions(before, R.id.rl_devices_fleets_map_settings);

        screen.recreate();
        TestSupport.idle();
        FleetsLocationMapDialogFragment fleets = DeviceLocationMapTest.shown(screen.get(), FleetsLocationMapDialogFragment.class);
        TestSupport.waitUntil(() -> fleets.mMap != null);
        // After the recreate, the options dialog is found in the new fleets dialog's child
        // fragment manager, and a tap on it sets the new map to type 3.
        MapOptionsDialogFragment options = (MapOptionsDialogFragment) fleets.getChildFragmentManager().findFragmentByTag("OptionsDialog");
        options.reliefRadio.performClick();
        assertEquals(3, fleets.mMap.getMapType());
    }

    @Test
    public void historyHostTogglesRouteAndAllMarkersButTheNewest() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        // These are the arguments the history map destination reads: device id and description,
        // plus a start and end that span one day.
        Bundle args = new Bundle();
        args.putString("deviceId", "101");
        args.putString("deviceDesc", "Camion 01");
        args.putString("dateStart", "2026-12-10 00:00:00");
        args.putString("dateEnd", "2026-12-10 23:59:59");
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.navigation_device_history_map, args);
        TestSupport.idle();
        DeviceHistoryMapDialogFragment history = DeviceLocationMapTest.shown(main, DeviceHistoryMapDialogFragment.class);
        // Waits for at least twelve markers, because the route must be drawn before the route and
        // location switches have anything to hide.
        TestSupport.waitUntil(() -> history.mMap != null && history.mMap.getMarkers().size() >= 12);
        MapOptionsDialogFragment options = openOptions(history, R.id.tv_history_map_options);
        options.reliefRadio.performClick();
        options.routeSwitch.performClick();
        options.locationSwitch.performClick();
        assertEquals(3, history.mMap.getMapType());
        // On this host the route switch hides the dialog's own polyline field, and the location
        // switch hides every marker except the newest.
        assertFalse(history.polyline.isVisible());
        assertMarkers(history.mMap, false);
    }
}
