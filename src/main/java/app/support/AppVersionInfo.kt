/*
 * Reads this app's own package info once, when the object is built, and returns its version name
 * and its version code as a Long through the overridden getters.
 */
package app.support

import android.content.Context
import android.os.Build

internal class AppVersionInfo(context: Context): ToolbarBinding {

    private val packageInfo = context.packageManager.getPackageInfo(
        /* packageName = */ context.packageName,
        /* flags = */ 0,
    )

    /**
     * API 28 and newer read the full long code, and older versions widen the int code.
     */
    private val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        packageInfo.versionCode.toLong()
    }

    private val versionName: String = packageInfo.versionName

    override fun getVersionName(): String {
        return versionName
    }

    override fun getVersionCode(): Long {
        return versionCode
    }
}
