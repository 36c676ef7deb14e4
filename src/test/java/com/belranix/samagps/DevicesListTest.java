/*
 * Tests the Devices tab list against a local server that is started before and stopped after every
 * test. openDevices logs in with the given account and password, selects the tab and waits for the
 * loader to leave VISIBLE, so each test sees a finished load. The tests check row texts, that each
 * of the row's three buttons opens its destination with the device id and description, the
 * empty-account text, the error code for a wrong password, and that DevicesCallback reports a
 * device missing fields as error_data. The row reading and navigation checks reuse FleetsListTest
 * helpers.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;
import com.belranix.vyrtrack.viewmodel.DevicesCallback;
import com.belranix.vyrtrack.viewmodel.DevicesViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for every device row
public class DevicesListTest {
    private TrackingServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the Devices tab and waits until its loader is gone. */
    static MainActivity openDevices(String account, String password) {
        // The user name is fixed; only the account and the password vary between tests.
        MainActivity main = TestSupport.logIn(account, "admin", password);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_devices);
        TestSupport.idle();
        View loader = main.findViewById(R.id.rl_devices_loader);
        // The wait ends on any state other than VISIBLE, so the loader finishing with either
        // INVISIBLE or GONE ends it.
        TestSupport.waitUntil(() -> loader.getVisibility() != View.VISIBLE);
        return main;
    }

    @Test
    public void allDevicesLoadAndEachButtonOpensItsScreen() {
        MainActivity main = openDevices("demo", "secret");
        assertEquals(Arrays.asList("ABC-101", "ABC-102", "XYZ-207"),
                FleetsListTest.rows(main, R.id.rv_devices_list, R.id.tv_device_item_vehicle));
        // The first row is device 101. Its date, status, address and speed texts are read in a
        // fixed order and compared as one list.
        View row = ((RecyclerView) main.findViewById(R.id.rv_devices_list)).getChildAt(0);
        assertEquals(Arrays.asList("2026/12/10 09:50:00", "En movimiento", "Av. Colonial", "15"), Arrays.asList(
                text(row, R.id.tv_device_item_datetime), text(row, R.id.tv_device_item_status),
                text(row, R.id.tv_device_item_address), text(row, R.id.tv_device_item_speed)));
        // Each pair holds a row button and the destination it must open.
        int[][] buttons = {{R.id.rl_device_item_location, R.id.navigation_device_location_map},
                {R.id.rl_device_item_history, R.id.navigation_device_history},
                {R.id.rl_device_item_commands, R.id.navigation_commands}};
        // assertOpened pops back after each check, which returns to the list, so the first row is
        // looked up afresh for the next button.
        for (int[] button : buttons) {
            ((RecyclerView) main.findViewById(R.id.rv_devices_list)).getChildAt(0).findViewById(button[0]).performClick();
            FleetsListTest.assertOpened(main, button[1], "deviceId", "101", "deviceDesc", "Camion 01");
        }
    }

    @Test
    public void anAccountWithoutDevicesShowsTheEmptyText() {
        MainActivity main = openDevices("empty", "secret");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_devices).getVisibility());
        assertEquals(Collections.emptyList(), FleetsListTest.rows(main, R.id.rv_devices_list, R.id.tv_device_item_vehicle));
    }

    @Test
    public void wrongCredentialsEndTheLoaderWithErrorResponse() {
        // With a wrong password the load still ends, so openDevices returns normally.
        MainActivity main = openDevices("demo", "wrong");
        DevicesFragment fragment = (DevicesFragment) FleetsListTest.shownFragment(main);
        // The view model holds error_response, and the empty text is shown because no rows
        // arrived.
        assertEquals("error_response", fragment.viewModel.errorMessage.getValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_devices).getVisibility());
        TestSupport.assertErrorCodesEndTheLoader(fragment.viewModel.errorMessage, main.findViewById(R.id.rl_devices_loader));
    }

    @Test
    public void aDeviceMissingAFieldIsErrorData() throws Exception {
        DevicesViewModel viewModel = new DevicesViewModel();
        // A successful response whose only device has nothing but deviceId makes the callback
        // report error_data and set loading to false.
        new DevicesCallback(viewModel).onSuccess(new JSONObject("{\"success\":true,\"data\":[{\"deviceId\":\"101\"}]}"));
        assertEquals("error_data", viewModel.errorMessage.getValue());
        assertEquals(Boolean.FALSE, viewModel.loading.getValue());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
