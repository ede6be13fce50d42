/*
 * Sends app lifecycle analytics events through EventHelper by listening to the lifecycle callbacks
 * of every activity. A flag stored through Preferences sends the initial event once, and an
 * in-memory flag sends launch once per tracker instance. A count of started activities sends wake
 * when it goes from zero to one and sleep when it returns to zero, and a count of created
 * activities sends terminate when it reaches zero. Every event carries the same snapshot: memory,
 * orientation, OS and build details, the screen size of the triggering activity, the app name and
 * the version. On API 35 and newer it also sets up the decor view of each created activity to pad
 * itself by the system bar insets.
 */
package app.lifecycle

import com.orhanobut.hawk.Hawk as Preferences
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.util.tracking.EventHelper

/**
 * The counters stay balanced only if this tracker receives every callback from the start, so it
 * must be registered before any activity is created. The context is used for memory, orientation
 * and the app name string.
 */
class ActivityLifecycleTracker(
    private val context: Context,
) : Application.ActivityLifecycleCallbacks {
    companion object TrackingConstants {
        private const val PLATFORM = "Android"
        private const val DEVICE_ARCHITECTURE = "ARM"
        /**
         * 1048576 is 1024 × 1024, so dividing a byte count by it gives megabytes. For example,
         * 2147483648 bytes becomes 2048.0.
         */
        private const val MEMORY_DIVISOR = 1048576L
    }

    /**
     * startedCount counts activities between onStart and onStop, and createdCount counts
     * activities between onCreate and onDestroy.
     */
    private var startedCount = 0
    private var createdCount = 0
    /**
     * launchReported lives only in this instance, so a new tracker sends launch again. The
     * app_initial flag is stored in Preferences instead, so it outlives the instance.
     */
    private var launchReported = false

    /**
     * These values are read once, at construction. Memory, orientation and screen size are read
     * fresh for each event.
     */
    private val versionName = BaseApplication.VERSION_NAME
    private val versionCode = BaseApplication.VERSION_CODE
    private val deviceModel = Build.MODEL
    private val deviceArchitecture = DEVICE_ARCHITECTURE
    private val osVersion = Build.VERSION.RELEASE
    private val sdkVersion = Build.VERSION.SDK_INT

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Check if app_initial is set to false
        if (!Preferences.get("app_initial", false)) {
            EventHelper.initial(
                PLATFORM,
                versionName,
                getAvailableMemoryMb().toString(),
                getTotalMemoryMb().toString(),
                getOrientationName(),
                osVersion,
                deviceModel,
                sdkVersion.toString(),
                deviceArchitecture,
                getScreenSize(activity),
                context.getString(R.string.app_name),
                versionCode.toString(),
            )
            // Update app_initial to true after logging event
            Preferences.put("app_initial", true)
        }

        // Check if the launch has not been reported yet
        if (!launchReported) {
            EventHelper.launch(
                PLATFORM,
                versionName,
                getAvailableMemoryMb().toString(),
                getTotalMemoryMb().toString(),
                getOrientationName(),
                osVersion,
                deviceModel,
                sdkVersion.toString(),
                deviceArchitecture,
                getScreenSize(activity),
                context.getString(R.string.app_name),
                versionCode.toString(),
            )
            // Because the flag is set here, later onActivityCreated calls from a second or
            // recreated activity skip the launch event.
            launchReported = true
        }

        // Count created activities; from API 35 on, make the window decor fit system windows
        createdCount++
        configureWindowInsets(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The check comes before the increment, so only the 0 to 1 step sends wake. Going from one
        // visible activity to two sends nothing.
        if (startedCount == 0) {
            EventHelper.wake(
                PLATFORM,
                versionName,
                getAvailableMemoryMb().toString(),
                getTotalMemoryMb().toString(),
                getOrientationName(),
                osVersion,
                deviceModel,
                sdkVersion.toString(),
                deviceArchitecture,
                getScreenSize(activity),
                context.getString(R.string.app_name),
                versionCode.toString(),
            )
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement comes first, so sleep is sent on the 1 to 0 step. That event uses the
        // screen size of the activity that has just stopped.
        startedCount--
        if (startedCount == 0) {
            EventHelper.sleep(
                PLATFORM,
                versionName,
                getAvailableMemoryMb().toString(),
                getTotalMemoryMb().toString(),
                getOrientationName(),
                osVersion,
                deviceModel,
                sdkVersion.toString(),
                deviceArchitecture,
                getScreenSize(activity),
                context.getString(R.string.app_name),
                versionCode.toString(),
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Terminate is sent when the last created activity is destroyed, and it reports the screen
        // size of that activity.
        createdCount--
        if (createdCount == 0) {
            EventHelper.terminate(
                PLATFORM,
                versionName,
                getAvailableMemoryMb().toString(),
                getTotalMemoryMb().toString(),
                getOrientationName(),
                osVersion,
                deviceModel,
                sdkVersion.toString(),
                deviceArchitecture,
                getScreenSize(activity),
                context.getString(R.string.app_name),
                versionCode.toString(),
            )
        }
    }

    /**
     * This reads system-wide available memory from ActivityManager.MemoryInfo, not the memory used
     * by this app.
     */
    private fun getAvailableMemoryMb(): Double {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.availMem.toDouble() / MEMORY_DIVISOR
    }

    /**
     * totalMem is the device's total memory, so this value does not change between events.
     */
    private fun getTotalMemoryMb(): Double {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem.toDouble() / MEMORY_DIVISOR
    }

    /**
     * Any orientation other than landscape, including an undefined one, is reported as "Portrait".
     * The value comes from the context's configuration, not from the activity's.
     */
    private fun getOrientationName(): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "Landscape"
        } else {
            "Portrait"
        }

    private fun getScreenSize(activity: Activity): String {
        val displayMetrics = DisplayMetrics()

        // From API 30 the current window metrics supply the size. Older versions fall back to the
        // deprecated default display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The window's bounds; unlike activity.display, these are known while the activity is
            // still being created.
            activity.windowManager.currentWindowMetrics.bounds.let {
                displayMetrics.widthPixels = it.width()
                displayMetrics.heightPixels = it.height()
            }
        } else {
            @Suppress("DEPRECATION")
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        return "{$screenWidth" + "x" + screenHeight
    }

    private fun configureWindowInsets(activity: Activity) {
        // Below API 35 nothing is changed, so the window keeps its default inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            activity.window.setDecorFitsSystemWindows(true)
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, ::setPadding)
        }
    }

    private fun setPadding(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The top and bottom system bar insets become the decor view's padding, and left and right
        // padding stay as they were. Returning CONSUMED stops these insets from reaching child
        // views, so they are not applied twice.
        val systemBars = insets.toWindowInsets()!!.getInsets(android.view.WindowInsets.Type.systemBars())
        view.updatePadding(
            top = systemBars.top,
            bottom = systemBars.bottom,
        )
        return WindowInsetsCompat.CONSUMED
    }
}
