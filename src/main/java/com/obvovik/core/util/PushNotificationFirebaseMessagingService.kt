/*
 * Receives Firebase messaging callbacks and hands them to the Dorsalin SDK. Each incoming
 * message's data map goes to Dorsalin, and each new registration token is passed on for tracking.
 */
package com.obvovik.core.util

import android.app.NotificationManager
import android.content.Context
import com.dorsalin.sdk.Dorsalin
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PushNotificationFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Lazy, so the lookup happens after the service context is attached, on the first received
     * message.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the data payload is passed on. Dorsalin decides whether to show a notification.
        Dorsalin.handleRemoteMessage(applicationContext, message.data, notificationManager)
    }

    override fun onNewToken(token: String) {
        Dorsalin.trackPushToken(token)
    }
}
