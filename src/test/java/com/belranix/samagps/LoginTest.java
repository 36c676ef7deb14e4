/*
 * Checks login through LoginActivity against a local TrackingServer. Valid credentials keep the
 * account in the LOGIN_DATA preferences and open the main screen with its fleets, while a missing
 * field shows a toast and opens nothing.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.belranix.vyrtrack.view.ui.activity.LoginActivity;
import com.belranix.vyrtrack.view.ui.activity.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TrackingServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logInKeepsTheAccountAndShowsItsFleets() {
        // logIn types the three fields, taps login, starts the activity the login screen asked for
        // and waits until the fleets loader is hidden, so the list is already filled here.
        MainActivity main = TestSupport.logIn("demo", "admin", "secret");
        SharedPreferences prefs = main.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isActive", false));
        assertEquals("demo", prefs.getString("account", ""));
        // Rows are compared in order, so the fleets must be shown as Norte then Sur.
        assertEquals(Arrays.asList("Norte", "Sur"), FleetsListTest.rows(main, R.id.rv_fleets_list, R.id.tv_fleet_item_desc));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // Only account and user are typed; the password stays empty, and that is the case being
        // refused.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_user)).setText("admin");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_empty_field), ShadowToast.getTextOfLatestToast());
        // No next activity shows that the refusal happened before any screen change.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
