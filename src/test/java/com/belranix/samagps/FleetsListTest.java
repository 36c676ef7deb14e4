/*
 * Tests the Fleets tab shown after login and holds static helpers that the other list tests reuse.
 * rows reads one text per laid-out row, navController and shownFragment reach the nav host,
 * assertOpened checks the current destination and two string arguments and then pops back, and
 * pull starts a refresh. The tests cover row and view-map navigation, an empty account, wrong
 * credentials, an unreachable server followed by a pull that succeeds, that repeated refreshes
 * start no new Volley network threads, and that FleetsResponseListener reports a non-JSON body as
 * error_data.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.belranix.vyrtrack.data.remote.FleetsResponseListener;
import com.belranix.vyrtrack.view.ui.activity.MainActivity;
import com.belranix.vyrtrack.view.ui.fragment.FleetsFragment;
import com.belranix.vyrtrack.viewmodel.FleetsCallback;
import com.belranix.vyrtrack.viewmodel.FleetsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class FleetsListTest {
    private TrackingServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts of one view of each row the list shows, top to bottom. */
    static List<String> rows(MainActivity main, int listId, int textId) {
        RecyclerView list = main.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows that were never laid out are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static NavController navController(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    static Fragment shownFragment(MainActivity main) {
        // The host's primary navigation fragment is the destination currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Checks the destination the last tap opened and its arguments, then goes back. */
    static void assertOpened(MainActivity main, int destination, String key1, String value1, String key2, String value2) {
        // Idles first so that the tap's navigation has been applied before the destination is
        // read.
        TestSupport.idle();
        NavController controller = navController(main);
        assertEquals(destination, controller.getCurrentDestination().getId());
        Bundle args = controller.getCurrentBackStackEntry().getArguments();
        assertEquals(value1, args.getString(key1));
        assertEquals(value2, args.getString(key2));
        // Popping back returns to the list, so callers can tap the next row or button.
        controller.popBackStack();
        TestSupport.idle();
    }

    @Test
    public void aRowOrViewMapOpensTheFleetMap() {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_container_buttons).getVisibility());
        RecyclerView list = main.findViewById(R.id.rv_fleets_list);
        // The second row is fleet "2", Sur. Tapping the row navigates with its id and description.
        list.getChildAt(1).performClick();
        assertOpened(main, R.id.navigation_fleets_map, "fleetId", "2", "fleetDesc", "Sur");
        main.findViewById(R.id.ly_fleets_view_map).performClick();
        // The view-map button opens the same destination with the id "all" and the description
        // "General".
        assertOpened(main, R.id.navigation_fleets_map, "fleetId", "all", "fleetDesc", "General");
    }

    @Test
    public void anAccountWithoutFleetsShowsTheEmptyText() {
        MainActivity main = TestSupport.logIn("empty", "admin", "secret");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_fleets).getVisibility());
        // Without fleets the buttons container is hidden as well as the list.
        assertEquals(View.GONE, main.findViewById(R.id.rl_container_buttons).getVisibility());
        assertEquals(Collections.emptyList(), rows(main, R.id.rv_fleets_list, R.id.tv_fleet_item_desc));
    }

    @Test
    public void wrongCredentialsEndTheLoaderWithErrorResponse() {
        MainActivity main = TestSupport.logIn("demo", "admin", "wrong");
        FleetsFragment fragment = (FleetsFragment) shownFragment(main);
        assertEquals("error_response", fragment.viewModel.errorMessage.getValue());
        TestSupport.assertErrorCodesEndTheLoader(fragment.viewModel.errorMessage, main.findViewById(R.id.rl_fleets_loader));
    }

    @Test
    public void anUnreachableServerEndsTheLoaderAndPullToRefreshReloads() throws Exception {
        // The property is read when requests are made and is set before login, so the first fleet
        // load throws and the view model holds error_exception.
        System.setProperty("server.address", "http://127.0.0.1:1");
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        FleetsFragment fragment = (FleetsFragment) shownFragment(main);
        assertEquals("error_exception", fragment.viewModel.errorMessage.getValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_fleets).getVisibility());

        // The property is JVM-wide. Setting it back to this test's server lets the pull reload,
        // and two rows plus the hidden empty text show the retry worked.
        System.setProperty("server.address", server.address());
        pull(main.findViewById(R.id.srl_fleets));
        TestSupport.waitUntil(() -> rows(main, R.id.rv_fleets_list, R.id.tv_fleet_item_desc).size() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_fleets).getVisibility());
    }

    @Test
    public void pullToRefreshStartsNoNewRequestThreads() throws Exception {
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        // Volley starts NetworkDispatcher threads when a request queue starts. An unchanged count
        // of live ones after two pulls means the refreshes reused the existing queue's threads.
        long threads = requestThreads();
        for (int i = 0; i < 2; i++) {
            pull(main.findViewById(R.id.srl_fleets));
            // Each pull waits for its loader to end, so the thread count is taken after both loads
            // have finished.
            TestSupport.waitUntil(() -> main.findViewById(R.id.rl_fleets_loader).getVisibility() == View.GONE);
        }
        assertEquals(threads, requestThreads());
    }

    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void anAnswerThatIsNotJsonIsErrorData() {
        FleetsViewModel viewModel = new FleetsViewModel();
        // An HTML body fails JSON parsing, so the listener reports error_data and sets loading to
        // false.
        new FleetsResponseListener(new ArrayList<>(), new FleetsCallback(viewModel)).onResponse("<html>");
        assertEquals("error_data", viewModel.errorMessage.getValue());
        assertEquals(Boolean.FALSE, viewModel.loading.getValue());
    }

    /** What a finished pull gesture does: the layout calls its refresh listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The gesture is not simulated. The layout's own refresh listener is read by reflection
        // from its mListener field and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
