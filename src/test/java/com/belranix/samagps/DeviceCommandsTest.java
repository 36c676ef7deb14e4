/*
 * Robolectric tests for sending a device command: the commands dialog lists what the first device
 * accepts, picking a row opens a confirm dialog, and sending ends in a toast and the dialog
 * closing. Each test starts a local TrackingServer and opens the device list logged in as the demo
 * account. Failures are forced by overwriting the stored password, which the server refuses, or by
 * stopping the server. The server's sentCommands record shows what actually arrived. Helpers tap
 * the device's commands button, wait for the command rows, pick a row and find a shown dialog by
 * type.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsDialogFragment;
import com.belranix.vyrtrack.viewmodel.CommandsCallback;
import com.belranix.vyrtrack.viewmodel.CommandsDialogViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {
    /**
     * Toast text the failure tests expect.
     */
    private static final String RETRY = "Error, intentelo nuevamente :(";
    private TrackingServer server;
    private MainActivity main;

    @Before
    public void openDevices() {
        server = TestSupport.startServer();
        main = DevicesListTest.openDevices("demo", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedCommandIsConfirmedSentAndItsAnswerToasted() {
        DeviceCommandsDialogFragment commands = openCommands();
        List<String> rows = new ArrayList<>();
        RecyclerView list = commands.requireView().findViewById(R.id.rv_commands_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_view_command_description));
        }
        assertEquals(Arrays.asList("Apagar motor", "Encender motor", "Pedir posicion"), rows);

        // Row 0 is the first command; its confirm dialog names the command and the device.
        DeviceCommandsConfirmDialogFragment confirm = pick(commands, 0);
        assertEquals("ENGINE_STOP", text(confirm.requireView(), R.id.tv_confirm_command_command));
        assertEquals("Camion 01", text(confirm.requireView(), R.id.tv_confirm_command_device));
        // Cancelling closes only the confirm dialog and leaves the list open.
        confirm.requireView().findViewById(R.id.rl_confirm_command_cancel).performClick();
        TestSupport.idle();
        assertTrue(!confirm.isAdded() && commands.isAdded());

        DeviceCommandsConfirmDialogFragment again = pick(commands, 0);
        View loader = again.requireView().findViewById(R.id.rl_confirm_command_loader);
        assertEquals(View.GONE, loader.getVisibility());
        // The loader is hidden until OK is tapped and is shown while the request runs.
        send(again);
        assertEquals(View.VISIBLE, loader.getVisibility());
        TestSupport.waitUntil(() -> !again.isAdded());
        assertEquals("Comando ENGINE_STOP enviado a Camion 01", ShadowToast.getTextOfLatestToast());
        // Exactly one command reached the server, matching the expected three fields.
        assertEquals(1, server.sentCommands().size());
        assertArrayEquals(new String[] {"demo", "101", "ENGINE_STOP"}, server.sentCommands().get(0));
    }

    @Test
    public void aRefusedSendToastsTheRetryMessageAndCloses() {
        DeviceCommandsConfirmDialogFragment confirm = pick(openCommands(), 1);
        // The stored password is replaced before sending, so the server refuses the request and
        // records nothing.
        main.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE).edit().putString("password", "old").commit();
        send(confirm);
        TestSupport.waitUntil(() -> !confirm.isAdded());
        assertEquals(RETRY, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.sentCommands().size());
    }

    @Test
    public void aFailedSendToastsTheRetryMessageAndCloses() {
        DeviceCommandsConfirmDialogFragment confirm = pick(openCommands(), 1);
        // Stopping the server makes the send fail to connect, and the same retry toast follows.
        server.stop();
        send(confirm);
        TestSupport.waitUntil(() -> !confirm.isAdded());
        assertEquals(RETRY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedListToastsTheRetryMessageAndCloses() {
        // Replacing the password before the button is tapped makes the list request itself fail,
        // so no commands dialog stays shown.
        main.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE).edit().putString("password", "old").commit();
        tapCommandsButton();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RETRY, ShadowToast.getTextOfLatestToast());
        assertNull(shown(DeviceCommandsDialogFragment.class));
    }

    @Test
    public void anEmptyAnswerEmptiesTheListAndKeepsItOpen() throws Exception {
        DeviceCommandsDialogFragment commands = openCommands();
        // A provider keyed on the dialog returns the view model stored for that owner, so the fake
        // answer reaches the dialog's own state.
        CommandsDialogViewModel viewModel = new ViewModelProvider(commands).get(CommandsDialogViewModel.class);
        // The callback posts its value, so the test waits for the empty list to be drawn instead
        // of checking at once.
        new CommandsCallback(viewModel).onSuccess(new JSONObject("{\"success\":true,\"data\":[]}"));
        RecyclerView list = commands.requireView().findViewById(R.id.rv_commands_list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
        assertTrue(commands.isAdded());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void tapCommandsButton() {
        RecyclerView devices = main.findViewById(R.id.rv_devices_list);
        devices.getChildAt(0).findViewById(R.id.rl_device_item_commands).performClick();
        TestSupport.idle();
    }

    /** Taps the first device's commands button and waits for its command rows. */
    private DeviceCommandsDialogFragment openCommands() {
        tapCommandsButton();
        DeviceCommandsDialogFragment commands = shown(DeviceCommandsDialogFragment.class);
        View loader = commands.requireView().findViewById(R.id.rl_commands_loader);
        RecyclerView list = commands.requireView().findViewById(R.id.rv_commands_list);
        // The dialog counts as loaded once its loader is GONE and at least one row is drawn.
        TestSupport.waitUntil(() -> loader.getVisibility() == View.GONE && list.getChildCount() > 0);
        return commands;
    }

    private DeviceCommandsConfirmDialogFragment pick(DeviceCommandsDialogFragment commands, int row) {
        RecyclerView list = commands.requireView().findViewById(R.id.rv_commands_list);
        list.getChildAt(row).performClick();
        TestSupport.idle();
        // Idling after the click lets the confirm dialog be added before it is looked up.
        return shown(DeviceCommandsConfirmDialogFragment.class);
    }

    private static void send(DeviceCommandsConfirmDialogFragment confirm) {
        confirm.requireView().findViewById(R.id.rl_confirm_command_ok).performClick();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        T found = null;
        // The loop keeps the last matching fragment and returns null when none is shown.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found = type.cast(fragment);
        }
        return found;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
