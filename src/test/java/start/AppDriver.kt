package start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.R
import com.obvovik.core.alerts.AlertView
import com.obvovik.core.base.coreComponent
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.journey.journeylandingflow.ui.SearchLocationBottomSheetDialogFragment
import io.reactivex.schedulers.Schedulers
import journey.di.SearchRouteContractFactory
import org.junit.Assert.assertTrue
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Does the host's part for the app under Robolectric: starts the backend stand-in and points the
 * app's base URL setting at it, starts the launcher activity from the manifest, and follows the
 * activities the app starts, running the main looper while the app works.
 */
object AppDriver {

    /** The user allows location, and the phone knows where it is. */
    fun userAt(lat: Double, lon: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** The search screen of the map tab's search sheet, which its search button opens. */
    fun mapSheetSearch(map: JourneyMapFragment): Fragment {
        map.requireView().findViewById<View>(R.id.search)!!.performClick()
        var search: Fragment? = null
        assertTrue(AppDriver.waitFor {
            val sheet = map.childFragmentManager.fragments.filterIsInstance<SearchLocationBottomSheetDialogFragment>().firstOrNull()
            search = (sheet?.childFragmentManager?.findFragmentById(R.id.locationSearchNavHost) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.lastOrNull()
            search?.view != null
        })
        return search!!
    }

    /** The journey search provider the app's graphs share (the arguments only matter to the first caller). */
    fun searchRoute(activity: Activity): SearchRouteContract {
        val core = activity.coreComponent()
        return SearchRouteContractFactory.createSearchRouteContract(Schedulers.io(), Schedulers.io(), core.provideRestApi(),
            ApiLocationDataMapper(), ApiTravelTimeMapper(), ApiRouteMapper(DateTimeUtil(TimeWrapper()), ApiPriceMapper()),
            DateTimeUtil(TimeWrapper()), core.resourceUtil(), core.provideGson())
    }

    fun startBackend(): BackendServer =
        BackendServer.start(0).also { System.setProperty("api.baseUrl", it.baseUrl()) }

    /** A request to the backend stand-in as another client would send it; returns the body's JSON. */
    fun call(backend: BackendServer, method: String, path: String, body: String? = null, token: String? = null): JsonObject {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        val text = stream?.bufferedReader()?.readText().orEmpty()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** The activity the app asked to start from [activity], waiting while the app works. */
    fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    /** The launcher activity, as Android starts it: the MAIN/LAUNCHER activity of the manifest. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(intent)
    }

    /** The app's activity that [intent] opens; null for another app's screen, such as the permission dialog. */
    private fun component(intent: Intent): android.content.ComponentName? =
        intent.component ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }

    fun start(intent: Intent): Activity {
        val component = component(intent)!!
        val activityClass = Class.forName(component.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent.setComponent(component)).setup().get()
    }

    /**
     * Runs the main looper until [activity] starts another activity, then starts that one, and so
     * on; returns the last activity once none is started for [quietMs]. Other apps' screens (the
     * system's permission dialog) are left unanswered, as by a user who has not answered yet.
     */
    fun follow(activity: Activity, quietMs: Long = 3000, timeoutMs: Long = 30000): Activity {
        var current = activity
        val end = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(current).nextStartedActivity
            if (next != null && component(next) != null) {
                current = start(next)
                quietSince = System.currentTimeMillis()
            } else {
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** Runs the main looper until [done] holds (the app's work runs on other threads). */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The screen's own layout: under the alert banner that the app's activities put above it. */
    fun content(activity: Activity): View {
        val child = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return if (child is ViewGroup && child.getChildAt(0) is AlertView) child.getChildAt(1) else child
    }

    /** Lays the activity's window out at a phone's size now, as a frame would. */
    fun layOut(activity: Activity) {
        val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        activity.window.decorView.run { measure(width, height); layout(0, 0, 1080, 1920) }
    }

    /** The user turns the time dialog's picker to [time]: its date, then its hour and minute. */
    fun turnPicker(picker: SingleDateAndTimePicker, time: Calendar) {
        (picker.getChildAt(0) as DatePicker).updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH))
        (picker.getChildAt(1) as TimePicker).apply { hour = time.get(Calendar.HOUR_OF_DAY); minute = time.get(Calendar.MINUTE) }
    }

    /** The texts the activity shows, in view order. */
    fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The row of [list] that shows [text], scrolled into view as a user scrolls to it; null if none does. */
    fun listRow(list: RecyclerView, text: String): View? =
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            waitFor(1000) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { row -> views(row).any { it is TextView && it.text.toString() == text } }
        }

    /** A picture of the activity's window, as a PNG file. */
    fun screenshot(activity: Activity, file: File) = screenshot(activity.window.decorView, file)

    /** A picture of [root], the top view of a window, as a PNG file. */
    fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
