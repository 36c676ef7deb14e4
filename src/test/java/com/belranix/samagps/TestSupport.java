package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.belranix.vyrtrack.view.ui.activity.LoginActivity;
import com.belranix.vyrtrack.view.ui.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import trackingserver.TrackingServer;

/** Runs the app the way a user does: the server replacement, the login screen, the main screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server replacement and points the app's server-address setting at it. */
    public static TrackingServer startServer() {
        TrackingServer server = TrackingServer.start();
        // A system property is global to the JVM, so each test's server overwrites the address
        // left by the one before.
        System.setProperty("server.address", server.address());
        return server;
    }

    public static MainActivity logIn(String account, String user, String password) {
        return logInScreen(account, user, password).get();
    }

    /** Types the credentials on LoginActivity, taps the button and starts the screen it opens. */
    public static ActivityController<MainActivity> logInScreen(String account, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The next started activity is null when the login did not navigate.
        Intent next = shadowOf(login).getNextStartedActivity();
        // MainActivity is built from the intent the login started, so it gets whatever extras the
        // login put there.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        View loader = main.get().findViewById(R.id.rl_fleets_loader);
        // The loader hides once the fleets answer arrives, so callers get a filled list.
        waitUntil(() -> loader.getVisibility() != View.VISIBLE);
        return main;
    }

    /** Idles the main looper, where Volley answers arrive, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10_000 ms of wall clock. With 20 ms sleeps that is roughly 500 passes at
        // most.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            // The condition is checked after each idle, so one looper pass always runs first, even
            // when it already holds.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                // Sleeping gives server threads time to answer before the next looper pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A list's error observer alone ends its loader on each of the three error codes, and on no other. */
    public static void assertErrorCodesEndTheLoader(MutableLiveData<String> errors, View loader) {
        for (String code : new String[] {"error_exception", "error_response", "error_data"}) {
            // The loader is made visible again before each code, so every code has to hide it on
            // its own.
            loader.setVisibility(View.VISIBLE);
            // Any value other than the three codes must leave the loader shown.
            errors.setValue("other");
            assertEquals(View.VISIBLE, loader.getVisibility());
            errors.setValue(code);
            assertEquals(View.GONE, loader.getVisibility());
        }
    }

    public static void idle() {
        // This runs only the tasks already due on the main looper and does not wait for answers
        // still on their way.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
