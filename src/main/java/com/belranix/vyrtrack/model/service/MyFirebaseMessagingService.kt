/*
 * Handles Firebase Cloud Messaging callbacks for the app. onMessageReceived turns a message's
 * notification payload into a system notification that opens LoginActivity when tapped. onNewToken
 * runs only while the login preferences flag "isActive" is true. In that case it stores the
 * refreshed token in preferences, then either saves it as a first token or sends an "update"
 * request carrying both the old and the new token. The two callbacks share only the AppHelper
 * instance, and only onNewToken uses it.
 */
package com.belranix.vyrtrack.model.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.helpers.AppHelper
import app.helpers.TokenUpdateCallback
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belranix.samagps.R
import com.belranix.vyrtrack.view.ui.activity.LoginActivity
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val sessionManager: AppHelper = AppHelper()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCMService", "remoteMessage: $remoteMessage")
        Log.d("FCMService", "From: ${remoteMessage.from}")
        remoteMessage.notification?.let { notification ->
            val title = notification.title
            val body = notification.body
            val tag = notification.tag
            val ticker = notification.ticker
            // The ticker wins over the tag when both are set. With ticker "a" and tag "b", newTag
            // is "a". With only a tag it is that tag, and with neither it is null.
            val newTag = ticker ?: tag
            Log.d("FCMService", "Message Notification Title: $title")
            Log.d("FCMService", "Message Notification Body: $body")
            Log.d("FCMService", "Message Notification Icon: ${notification.icon}")
            Log.d("FCMService", "Message Notification Tag: $tag")
            Log.d("FCMService", "Message Notification Ticker: $ticker")
            Log.d("FCMService", "Message Notification New Tag: $newTag")
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 and FLAG_ONE_SHOT mean this PendingIntent can be fired only once.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
            val channelId: String = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_24)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26 (O). Creating a channel whose id
            // already exists does not make a second one, so running this on every message is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel: NotificationChannel = NotificationChannel(channelId, "Channel", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel);
            }
            // Tag plus id identify the notification. Since the id is always 0, a later message
            // with the same newTag replaces the earlier one, while a different tag (or null versus
            // non-null) shows a separate notification.
            notificationManager.notify(newTag, 0, notificationBuilder.build());
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FCMService", "Refreshed token received")
        val context: Context = applicationContext
        val loginPrefs: SharedPreferences = sessionManager.getLoginPrefs(context)
        // When the user is not active, the refreshed token is neither stored nor sent.
        if (loginPrefs.getBoolean("isActive", false)) {
            // The old value is read before the new one is written on the next line; reversing the
            // order would make oldToken equal the new token.
            val oldToken: String? = sessionManager.getLoginData(context, "KEY_SAVED_TOKEN")
            sessionManager.putPreference(context, "string", "KEY_SAVED_TOKEN", token)
            // A null or empty old token takes the first-time path through saveToken. Otherwise the
            // server is told to replace oldToken with token, together with the stored account and
            // user.
            if (oldToken.isNullOrEmpty()) {
                sessionManager.saveToken(context, token)
            }
            else {
                val params: JSONObject = JSONObject()
                params.put("type", "update")
                params.put("account", sessionManager.getLoginData(context, "account"))
                params.put("user", sessionManager.getLoginData(context, "user"))
                params.put("oldToken", oldToken)
                params.put("newToken", token)
                val callback: TokenUpdateCallback = TokenUpdateCallback()
                sessionManager.apiClient.sendRequest(context, params, callback)
            }
        }
    }
}
