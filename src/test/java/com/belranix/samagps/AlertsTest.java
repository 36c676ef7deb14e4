/*
 * Robolectric tests for the alerts screen, each run against a local TrackingServer that is started
 * before and stopped after the test. Most tests log in, select the Alerts tab and wait for its
 * loader to leave VISIBLE before checking the list. One test drives AlertAdapter directly to pin
 * down how the subject is cut from the message. Dialogs are looked up among the child fragments of
 * the navigation host, and text reads a TextView by id under a given view.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AlertData;
import app.ui.adapters.AlertAdapter;

import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.AlertsFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertDetailDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private TrackingServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the Alerts tab and waits until its loader is gone. */
    private static MainActivity openAlerts(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_alerts);
        // Idling lets the tab switch and its fragment run before the loader check.
        TestSupport.idle();
        return loaded(main);
    }

    private static MainActivity loaded(MainActivity main) {
        View loader = main.findViewById(R.id.rl_alerts_loader);
        // Any state other than VISIBLE counts as loaded, so GONE and INVISIBLE both end the wait.
        TestSupport.waitUntil(() -> loader.getVisibility() != View.VISIBLE);
        return main;
    }

    private static <T extends Fragment> T dialog(MainActivity main, Class<T> type) {
        TestSupport.idle();
        // Returns the first fragment of the requested type among the host's children, or null once
        // that dialog has been dismissed.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void alertsLoadRefreshAndOpenTheDetailAndTheMap() throws Exception {
        MainActivity main = openAlerts(TestSupport.logIn("demo", "admin", "secret"));
        // The toolbar search row stays hidden on the alerts tab.
        assertEquals(View.GONE, main.findViewById(R.id.rl_toolbar_main_search).getVisibility());
        assertEquals(Arrays.asList("Camion 01", "Camion 02", "Furgon 07"),
                FleetsListTest.rows(main, R.id.rv_alerts_list, R.id.tv_view_alert_device));
        View row = ((RecyclerView) main.findViewById(R.id.rv_alerts_list)).getChildAt(0);
        // The first row's subject keeps the space that follows the message's last colon.
        assertEquals("2026/12/10 08:30:00", text(row, R.id.tv_view_alert_datetime));
        assertEquals(" Exceso de velocidad", text(row, R.id.tv_view_alert_subject));

        // Pulling to refresh must show the loader again at once, and the reload keeps the same
        // three rows.
        FleetsListTest.pull(main.findViewById(R.id.srl_alerts));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_alerts_loader).getVisibility());
        loaded(main);
        assertEquals(3, FleetsListTest.rows(main, R.id.rv_alerts_list, R.id.tv_view_alert_device).size());

        ((RecyclerView) main.findViewById(R.id.rv_alerts_list)).getChildAt(0).performClick();
        // Tapping the first row opens the detail dialog for that alert.
        AlertDetailDialogFragment detail = dialog(main, AlertDetailDialogFragment.class);
        View detailView = detail.requireView();
        assertEquals(Arrays.asList("Velocidad", "Alerta: Exceso de velocidad", "2026/12/10 08:30:00"), Arrays.asList(
                text(detailView, R.id.tv_alert_detail_subject), text(detailView, R.id.tv_alert_detail_message),
                text(detailView, R.id.tv_alert_detail_datetime)));

        detailView.findViewById(R.id.tv_alert_detail_navigate).performClick();
        AlertLocationMapDialogFragment map = dialog(main, AlertLocationMapDialogFragment.class);
        View mapView = map.requireView();
        assertEquals("Exceso de velocidad", text(mapView, R.id.tv_toolbar_title));
        // A one-element array carries the map out of the lambda, and idling lets getMapAsync
        // deliver it.
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.f_alert_map))
                .getMapAsync(ready -> googleMap[0] = ready);
        TestSupport.idle();
        // The first marker sits at the alert's coordinates and carries its AlertData as the tag.
        Marker marker = googleMap[0].getMarkers().get(0);
        assertEquals(new LatLng(-11.994302, -77.011952), marker.getPosition());
        assertEquals("Exceso de velocidad", ((AlertData) marker.getTag()).title);

        View footer = mapView.findViewById(R.id.ly_alert_map_footer);
        // A map tap hides the footer, a marker tap shows it, and the footer's action button hides
        // it again.
        googleMap[0].clickMap(new LatLng(0, 0));
        assertEquals(View.GONE, footer.getVisibility());
        googleMap[0].clickMarker(marker);
        assertEquals(View.VISIBLE, footer.getVisibility());
        mapView.findViewById(R.id.tv_alert_map_action).performClick();
        assertEquals(View.GONE, footer.getVisibility());

        // Closing each dialog in turn removes it from the host's children.
        mapView.findViewById(R.id.tv_toolbar_close).performClick();
        assertNull(dialog(main, AlertLocationMapDialogFragment.class));
        detailView.findViewById(R.id.tv_toolbar_close).performClick();
        assertNull(dialog(main, AlertDetailDialogFragment.class));
    }

    @Test
    public void theSubjectIsTheTextAfterTheMessagesLastColon() throws Exception {
        // The adapter gets a no-op click listener, since only binding is under test.
        AlertAdapter adapter = new AlertAdapter((alert, position) -> { }, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] messages = {"Zona: Lima: Salida", "Sin separador"};
        // With several colons the subject is the text after the last one, leading space kept; with
        // none it is the whole message.
        String[] subjects = {" Salida", "Sin separador"};
        for (int i = 0; i < messages.length; i++) {
            adapter.alerts.add(new AlertData(new JSONObject().put("deviceName", "d").put("title", "t")
                    .put("subject", "s").put("message", messages[i]).put("date", "d").put("time", "t")
                    .put("latitude", "0").put("longitude", "0")));
            // Each alert is added before its holder is bound, so index i points at it.
            AlertAdapter.AlertViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(subjects[i], holder.getSubjectText().getText().toString());
        }
    }

    @Test
    public void anAccountWithoutAlertsShowsTheEmptyText() {
        MainActivity main = openAlerts(TestSupport.logIn("empty", "admin", "secret"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_alerts).getVisibility());
        assertEquals(Collections.emptyList(), FleetsListTest.rows(main, R.id.rv_alerts_list, R.id.tv_view_alert_device));
    }

    @Test
    public void wrongCredentialsOrNoServerEndTheLoaderWithTheirErrorCode() throws Exception {
        // A wrong password makes the server refuse the request, which ends with error_response and
        // the empty text.
        MainActivity main = openAlerts(TestSupport.logIn("demo", "admin", "wrong"));
        assertEquals("error_response", ((AlertsFragment) FleetsListTest.shownFragment(main)).viewModel.errorMessage.getValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_alerts).getVisibility());
        // Pointing server.address at port 1 on the loopback, where nothing answers, turns the
        // refresh into a connection failure reported as error_exception.
        System.setProperty("server.address", "http://127.0.0.1:1");
        FleetsListTest.pull(main.findViewById(R.id.srl_alerts));
        loaded(main);
        // The shown fragment is fetched again after the refresh before its view model is read.
        AlertsFragment fragment = (AlertsFragment) FleetsListTest.shownFragment(main);
        assertEquals("error_exception", fragment.viewModel.errorMessage.getValue());
        TestSupport.assertErrorCodesEndTheLoader(fragment.viewModel.errorMessage, main.findViewById(R.id.rl_alerts_loader));
    }
}
