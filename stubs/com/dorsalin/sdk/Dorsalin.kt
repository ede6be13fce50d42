// Stand-in for Dorsalin (not served here): only the members this app calls; nothing is sent.
// A push's data shows as a notification; its keys are this stand-in's own: "title", "body" and
// "link" (a URI that the app's deep links open, such as obvovik://app?tab_index=WALLET).
package com.dorsalin.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList

/** The push and analytics SDK: events and customers are accepted and dropped; pushes are shown. */
object Dorsalin {

    private const val CHANNEL_ID = "push"

    /** The push token of this install, as Firebase last handed it. */
    var pushToken: String? = null
        private set

    private var lastNotificationId = 0

    fun trackEvent(properties: PropertiesList, eventType: String?) {
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
    }

    fun trackPushToken(token: String) {
        pushToken = token
    }

    /**
     * Shows the push as a notification through [manager]: its title and body, and a tap opens its
     * link in the app (or the app's start when it has none). Data with neither title nor body is
     * not shown.
     */
    fun handleRemoteMessage(
        applicationContext: Context,
        messageData: Map<String, String>?,
        manager: NotificationManager
    ) {
        val title = messageData?.get("title")
        val body = messageData?.get("body")
        if (title == null && body == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val packageName = applicationContext.packageName
        val open = messageData["link"]?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(packageName) }
            ?: applicationContext.packageManager.getLaunchIntentForPackage(packageName)
            ?: return
        val id = ++lastNotificationId
        val tap = PendingIntent.getActivity(
            applicationContext, id, open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = applicationContext.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}
