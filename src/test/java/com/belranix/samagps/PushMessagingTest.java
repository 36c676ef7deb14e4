/*
 * Feeds messaging intents straight to MyFirebaseMessagingService.handleIntent and reads back what
 * was posted to the NotificationManager through its Robolectric shadow. A message with
 * notification extras is posted on the default channel with a tap intent that opens LoginActivity.
 * It is keyed by its ticker, by its tag when there is no ticker, and by a null tag when it has
 * neither, always with id 0; a data-only message posts nothing.
 */
package com.belranix.samagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belranix.vyrtrack.model.service.MyFirebaseMessagingService;
import com.belranix.vyrtrack.view.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 12: push messages, delivered the way the messaging library hands them to the service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    /**
     * Field initialisers run once per test instance, so every test gets a freshly set-up service.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Builds a receive intent. A null title leaves out every notification extra and gives a
     * data-only message; alertId is added in both cases.
     */
    private static Intent message(String title, String ticker, String tag) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender");
        if (title != null) {
            // The body is always Camion 01, and a null ticker or tag is still put as a null extra.
            intent.putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", "Camion 01")
                    .putExtra("gcm.n.ticker", ticker).putExtra("gcm.n.tag", tag);
        }
        return intent.putExtra("alertId", "7");
    }

    @Test
    public void notificationMessageIsPostedKeyedByTickerAndOpensLogin() {
        service.handleIntent(message("Exceso de velocidad", "alert-7", "alerts"));
        // The data-only message must not add a second notification, so the count stays at 1.
        service.handleIntent(message(null, null, null));

        assertEquals(1, notifications.size());
        // The lookup uses the ticker alert-7, not the tag alerts, with id 0.
        Notification posted = notifications.getNotification("alert-7", 0);
        assertNotNull(posted);
        assertEquals(service.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertEquals("Exceso de velocidad", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Camion 01", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageWithoutTagTickerTitleOrBodyIsStillPosted() {
        Intent titleOnly = message("Bateria baja", null, null);
        // Removing the body leaves a title-only notification; with no ticker or tag it is stored
        // under a null tag and id 0.
        titleOnly.removeExtra("gcm.n.body");
        service.handleIntent(titleOnly);
        assertEquals("Bateria baja", notifications.getNotification(null, 0).extras.getString(Notification.EXTRA_TITLE));

        Intent bodyOnly = message("Bateria baja", null, null);
        bodyOnly.removeExtra("gcm.n.title");
        // This message has no title and lands on the same null tag and id, so it replaces the
        // previous entry; the text read next comes from it.
        service.handleIntent(bodyOnly);
        assertEquals("Camion 01", notifications.getNotification(null, 0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void messageWithTheSameTagReplacesTheEarlierOne() {
        service.handleIntent(message("Bateria baja", null, "alerts"));
        // With no ticker, the tag alerts is the key, so the second message replaces the first and
        // the count stays at 1.
        service.handleIntent(message("Parada prolongada", null, "alerts"));

        assertEquals(1, notifications.size());
        assertEquals("Parada prolongada",
                notifications.getNotification("alerts", 0).extras.getString(Notification.EXTRA_TITLE));
    }
}
