package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    /** The texts the activity shows, in view order. */
    fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** A picture of the activity's window, as a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
