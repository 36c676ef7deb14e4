/*
 * Checks the toolbar search on the fleets list and on the devices list. Typed text filters the
 * rows by any part of the name, ignoring case, and the clear button brings every row back. Each
 * step waits until the list shows exactly the expected rows, in order.
 */
package com.belranix.samagps;

import android.widget.EditText;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.ferfalk.simplesearchview.SimpleSearchView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for every device row
public class SearchTest {
    private TrackingServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the text in the toolbar search view and waits for the list to show the expected rows. */
    private static void search(MainActivity main, String text, int listId, int textId, List<String> expected) {
        // The helpers use the search view's first child as its EditText and tap its second child
        // to clear it.
        SimpleSearchView searchView = main.findViewById(R.id.ssv_toolbar_main);
        ((EditText) searchView.getChildAt(0)).setText(text);
        // The list may update after the text changes, so the helper polls instead of asserting
        // once.
        TestSupport.waitUntil(() -> FleetsListTest.rows(main, listId, textId).equals(expected));
    }

    private static void clear(MainActivity main, int listId, int textId, List<String> expected) {
        SimpleSearchView searchView = main.findViewById(R.id.ssv_toolbar_main);
        // Clearing must show every row again, in the original order.
        searchView.getChildAt(1).performClick();
        TestSupport.waitUntil(() -> FleetsListTest.rows(main, listId, textId).equals(expected));
    }

    @Test
    public void typingFiltersTheFleetsAndClearingShowsThemAll() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        // nOR keeps Norte despite the mixed case, and x then leaves the list empty.
        search(main, "nOR", R.id.rv_fleets_list, R.id.tv_fleet_item_desc, Collections.singletonList("Norte"));
        search(main, "x", R.id.rv_fleets_list, R.id.tv_fleet_item_desc, Collections.emptyList());
        clear(main, R.id.rv_fleets_list, R.id.tv_fleet_item_desc, Arrays.asList("Norte", "Sur"));
    }

    @Test
    public void typingFiltersTheDevicesByPartOfTheirNameAndClearingShowsThemAll() {
        MainActivity main = DevicesListTest.openDevices("demo", "secret");
        search(main, "abc", R.id.rv_devices_list, R.id.tv_device_item_vehicle, Arrays.asList("ABC-101", "ABC-102"));
        // Z-2 matches in the middle of XYZ-207, so a match does not have to be at the start of the
        // name.
        search(main, "Z-2", R.id.rv_devices_list, R.id.tv_device_item_vehicle, Collections.singletonList("XYZ-207"));
        clear(main, R.id.rv_devices_list, R.id.tv_device_item_vehicle, Arrays.asList("ABC-101", "ABC-102", "XYZ-207"));
    }
}
