// Stand-in for Dorsalin (not served here): only the members this app calls; nothing is sent.
package com.dorsalin.sdk

import android.app.NotificationManager
import android.content.Context
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList

/** The push and analytics SDK: events, customers and push messages are accepted and dropped. */
object Dorsalin {

    fun trackEvent(properties: PropertiesList, eventType: String?) {
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
    }

    fun trackPushToken(token: String) {
    }

    /** No notification is shown. */
    fun handleRemoteMessage(
        applicationContext: Context,
        messageData: Map<String, String>?,
        manager: NotificationManager
    ) {
    }
}
