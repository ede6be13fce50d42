/*
 * Runs tasks on an Android Handler, either on its own newly started HandlerThread or on a caller's
 * Looper, logging any task exception instead of letting it escape.
 */
package app.executor

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.support.secondsToMillis
import util.LogTag
import util.Logger

class HandlerExecutor : BaseExecutor {
    private val handlerThread: HandlerThread?
    private val handler: Handler

    constructor(name: String) : super(name) {
        // The thread must be started before its looper is read.
        val thread = HandlerThread(name).apply { start() }
        handler = Handler(thread.looper)
        handlerThread = thread
    }

    constructor(looper: Looper, name: String) : super(name) {
        handler = Handler(looper)
        handlerThread = null
    }

    private fun runTask(task: () -> Unit) {
        try {
            task()
        } catch (e: Exception) {
            Logger.e(LogTag.executorTag(), "Exception while dispatching task", e)
        }
    }

    override fun executeDelayed(delaySeconds: Double, task: () -> Unit) {
        // Zero or negative delays are posted immediately.
        if (delaySeconds > 0) {
            val delayedMillis = secondsToMillis(delaySeconds)
            handler.postDelayed({
                runTask(task)
            }, delayedMillis)
        } else {
            handler.post {
                runTask(task)
            }
        }
    }
}
