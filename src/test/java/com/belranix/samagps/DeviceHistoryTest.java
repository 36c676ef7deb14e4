/*
 * Drives the device history dialog through the running app under Robolectric, against a tracking
 * server that each test instance starts. openHistory logs in, switches to the Devices tab, taps
 * the first row's history button and waits for the dialog's progress bar to go. The static helpers
 * share the navigation host stored in host, so find works only after openHistory has set it. pick
 * opens a date field's picker, sets a date and confirms it. The tests then read the start, end and
 * count texts, the arguments handed to the history map dialog, and what a stopped server leaves on
 * screen.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import trackingserver.TrackingServer;

/** Job 8: a device's history, opened from the history button of its row in the Devices tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHistoryTest {
    /**
     * Started while the test instance is built. JUnit creates a new instance for each test method,
     * so every test gets its own server.
     */
    private final TrackingServer server = TestSupport.startServer();
    /**
     * Cleared by the test that stops the server itself, so stopServer does not stop it a second
     * time.
     */
    private boolean serverUp = true;

    @After
    public void stopServer() {
        if (serverUp) server.stop();
    }

    /**
     * Static so that the static helpers can reach it. openHistory sets it, and find reads it.
     */
    static NavHostFragment host;

    /** Logs in and taps the history button of the first device row ("101" Camion 01). */
    static DeviceHistoryDialogFragment openHistory() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_devices);
        // Device rows arrive from the server asynchronously, so the row is tapped only once the
        // list has at least one child.
        TestSupport.waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_devices_list)).getChildCount() > 0);
        RecyclerView rows = main.findViewById(R.id.rv_devices_list);
        rows.getChildAt(0).findViewById(R.id.rl_device_item_history).performClick();
        TestSupport.idle();
        // Dialogs opened by navigation are children of the nav host's fragment manager, not the
        // activity's.
        host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        DeviceHistoryDialogFragment history = find(DeviceHistoryDialogFragment.class);
        // The dialog starts a load when it opens. Once the progress bar is GONE, that first load
        // has ended, whether it succeeded or failed.
        TestSupport.waitUntil(() -> gone(history.requireView(), R.id.pb_device_history));
        return history;
    }

    /**
     * Returns the first child of the navigation host that is of the given class. Optional.get
     * throws NoSuchElementException when none is shown.
     */
    static <T extends Fragment> T find(Class<T> type) {
        return type.cast(host.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    static boolean gone(View root, int id) {
        return root.findViewById(id).getVisibility() == View.GONE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the date field and sets the date in the picker it opens (month from 0). */
    static void pick(View root, int field, int year, int month, int day) {
        root.findViewById(field).performClick();
        // The picker is the latest dialog Robolectric recorded, which is the one the tap on the
        // field just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Only the positive button hands the date to the dialog's listener. updateDate on its own
        // changes the picker, not the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work, so the field text and any reload it starts are applied
        // before the caller reads them.
        TestSupport.idle();
    }

    /** Picks 2026/12/10 as start and end, and waits for its positions. */
    static void pickDataDay(View root) {
        pick(root, R.id.tv_device_history_start, 2026, 11, 10);
        pick(root, R.id.tv_device_history_end, 2026, 11, 10);
        // The count text appears only after the reload for the new range has finished, so waiting
        // on it makes the next reads see loaded data.
        TestSupport.waitUntil(() -> text(root, R.id.tv_device_history_count).equals("12 posiciones"));
    }

    @Test
    public void pickedDaysPositionsAreCountedAndOpenOnTheMap() {
        View root = openHistory().requireView();
        assertEquals("Camion 01", text(root, R.id.tv_toolbar_title));
        pickDataDay(root);
        // A picked start becomes the first second of that day, and a picked end becomes its last
        // second.
        assertEquals("2026-12-10 00:00:00", text(root, R.id.tv_device_history_start));
        assertEquals("2026-12-10 23:59:59", text(root, R.id.tv_device_history_end));

        // The map button passes the device id and the exact start and end strings shown in the
        // fields as arguments.
        root.findViewById(R.id.tv_device_history_map).performClick();
        TestSupport.idle();
        Fragment map = find(com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment.class);
        assertEquals("101", map.requireArguments().getString("deviceId"));
        assertEquals("2026-12-10 00:00:00", map.requireArguments().getString("dateStart"));
        assertEquals("2026-12-10 23:59:59", map.requireArguments().getString("dateEnd"));
    }

    @Test
    public void rangeRunsFromTodaysStartToNowAndAPickedTodayEndsNow() {
        // Uses the same pattern as the fields, so plain string comparison orders times correctly.
        // The first ten characters are the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Taken before the dialog opens, so a default end of "now" can be no earlier than this
        // string.
        String before = format.format(new Date());
        View root = openHistory().requireView();
        // The default start is midnight of the current day.
        assertEquals(before.substring(0, 10) + " 00:00:00", text(root, R.id.tv_device_history_start));
        assertTrue(text(root, R.id.tv_device_history_end).compareTo(before) >= 0);

        // Picking a day other than today as the end gives that day's last second.
        pick(root, R.id.tv_device_history_end, 2026, 11, 10);
        assertEquals("2026-12-10 23:59:59", text(root, R.id.tv_device_history_end));
        String picked = before.substring(0, 10);
        // Converts the text's one-based month to the picker's zero-based month; for example "07"
        // becomes 6.
        pick(root, R.id.tv_device_history_end, Integer.parseInt(picked.substring(0, 4)),
                Integer.parseInt(picked.substring(5, 7)) - 1, Integer.parseInt(picked.substring(8, 10)));
        String end = text(root, R.id.tv_device_history_end);
        // For today the end is the current time, not 23:59:59. It must therefore fall between the
        // time taken before opening and the time right after the pick.
        assertTrue(end.compareTo(before) >= 0 && end.compareTo(format.format(new Date())) <= 0);
    }

    @Test
    public void aFailedLoadEndsTheProgressAndShowsNoCount() {
        View root = openHistory().requireView();
        // Stopping the server before the pick makes the reload that the pick starts fail.
        server.stop();
        serverUp = false;
        pick(root, R.id.tv_device_history_start, 2026, 11, 10);
        // The field still takes the picked date even though the load for it fails.
        assertEquals("2026-12-10 00:00:00", text(root, R.id.tv_device_history_start));
        TestSupport.waitUntil(() -> gone(root, R.id.pb_device_history));
        // After a failed load the count text stays empty instead of showing a number.
        assertEquals("", text(root, R.id.tv_device_history_count));
    }
}
