/*
 * Writes messages and stack traces to Android logcat under one fixed tag. Each LogLevel is mapped
 * to a logcat priority, and the logger can also report whether the caller runs on the main thread.
 */
package app.support

import android.os.Looper
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import util.LogLevel

internal class LogcatLogger(private val tag: String): Logger {

    override fun println(logLevel: LogLevel, message: String) {
        Log.println(logLevel.toAndroidPriority(), tag, message)
    }

    override fun isMainThread(): Boolean {
        // This is true only when the calling thread's looper is the main looper. A thread with no
        // looper gets null from myLooper and so returns false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun logThrowable(logLevel: LogLevel, throwable: Throwable) {
        println(logLevel, throwable.stackTraceToString())
    }

    private fun Throwable.stackTraceToString(): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        printStackTrace(pw)
        return sw.toString()
    }

    private companion object {

        fun LogLevel.toAndroidPriority(): Int {
            return when (this) {
                LogLevel.Verbose -> Log.VERBOSE
                LogLevel.Debug -> Log.DEBUG
                LogLevel.Info -> Log.INFO
                LogLevel.Warning -> Log.WARN
                LogLevel.Error -> Log.ERROR
            }
        }
    }
}
