/*
 * Checks that a new push token handed to MyFirebaseMessagingService reaches the local
 * TrackingServer, and is kept in LOGIN_DATA only while the stored login is active. The tests write
 * the login preferences directly instead of going through the login screen, then poll the server's
 * token list for the account.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belranix.vyrtrack.model.service.MyFirebaseMessagingService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trackingserver.TrackingServer;

/** Job 13: new push tokens, handed to the service the way the messaging library does. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private final TrackingServer server = TestSupport.startServer();
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * apply updates the in-memory preferences at once, so the service sees the credentials and the
     * active flag on its next call.
     */
    private void logIn(boolean active) {
        prefs.edit().putString("account", "demo").putString("user", "admin").putString("password", "secret")
                .putBoolean("isActive", active).apply();
    }

    private void newToken(String token) {
        // Delivers the token as the messaging library would, through the NEW_TOKEN action with a
        // token extra.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    @Test
    public void firstTokenIsSavedAndALaterOneReplacesIt() {
        logIn(true);
        newToken("token-1");
        // Sending the token to the server is asynchronous, so the test polls until the account's
        // list is exactly token-1.
        TestSupport.waitUntil(() -> server.tokens("demo").equals(List.of("token-1")));

        newToken("token-2");
        // Exact equality shows that the second token replaced the first and was not added beside
        // it.
        TestSupport.waitUntil(() -> server.tokens("demo").equals(List.of("token-2")));
        assertEquals("token-2", prefs.getString("KEY_SAVED_TOKEN", null));
    }

    @Test
    public void tokenWhileLoggedOutIsNeitherKeptNorSent() {
        logIn(false);
        newToken("token-1");
        TestSupport.idle();
        // Idling first lets any queued work run, so a missing key means the token was dropped and
        // is not just late.
        assertFalse(prefs.contains("KEY_SAVED_TOKEN"));

        logIn(true);
        newToken("token-2");
        TestSupport.waitUntil(() -> !server.tokens("demo").isEmpty());
        // Only token-2 reaches the server, so token-1 was not held back and sent after the later
        // login.
        assertEquals(List.of("token-2"), server.tokens("demo"));
    }
}
