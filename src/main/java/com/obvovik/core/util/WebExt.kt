/*
 * Opens a URL in a Custom Tab with the app's primary colour on the toolbar. Null or blank input
 * does nothing, and an info toast is shown when no app can take the link.
 */
package com.obvovik.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.obvovik.core.AppResourceIds

fun Fragment.openUrl(url: String) = context?.openUrl(url)

fun Context.openUrl(stringUrl: String?) {
    if (stringUrl.isNullOrBlank()) {
        return
    }

    try {
        // Uri.parse does not check the string, so a malformed URL is passed on to the launch as it
        // stands.
        CustomTabsIntent.Builder()
            .setToolbarColor(this.color(AppResourceIds.color.colorPrimary)).build()
            .launchUrl(this, Uri.parse(stringUrl))
    } catch (e: ActivityNotFoundException) {
        // No app is available to open the URL
        showInfoToast(AppResourceIds.string.not_support_app_found)
    }
}
