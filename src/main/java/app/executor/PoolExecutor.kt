/*
 * Runs tasks on a scheduled thread pool whose size defaults to the processor count, naming threads
 * after the executor and placing them in one ThreadGroup; delayed tasks go to schedule and the
 * rest to execute, each wrapped so exceptions are logged.
 */
package app.executor

import app.support.secondsToMillis
import util.LogTag
import util.Logger
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PoolExecutor(name: String, maxConcurrentTasks: Int?) : BaseExecutor(name) {
    companion object {
        private val defaultPoolSize = Runtime.getRuntime().availableProcessors()
    }

    private val threadCounter = AtomicInteger(0)
    private val threadGroup: ThreadGroup

    private val executor: ScheduledExecutorService

    init {
        val n = maxConcurrentTasks ?: defaultPoolSize
        // For example, maxConcurrentTasks 0 fails with "Invalid number of max concurrent tasks:
        // 0", while null falls back to availableProcessors.
        if (n < 1) throw (IllegalArgumentException("Invalid number of max concurrent tasks: $n"))

        threadGroup = ThreadGroup(name)
        executor = ScheduledThreadPoolExecutor(n, ThreadFactory { newThread(name, it) }).apply {
            maximumPoolSize = n
        }
    }

    private fun newThread(name: String, runnable: Runnable): Thread {
        // The counter increments before it is read, so threads of a pool named "io" are called "io
        // (thread-1)", "io (thread-2)" and so on.
        val threadName = "$name (thread-${threadCounter.incrementAndGet()})"
        return Thread(threadGroup, runnable, threadName)
    }

    private fun runTask(task: () -> Unit) {
        try {
            task.invoke()
        } catch (e: Exception) {
            Logger.e(LogTag.executorTag(), "Exception while dispatching task", e)
        }
    }

    override fun executeDelayed(delaySeconds: Double, task: () -> Unit) {
        // Zero or negative delays run without scheduling.
        if (delaySeconds > 0) {
            val delayedMillis = secondsToMillis(delaySeconds)
            executor.schedule(Runnable { runTask(task) }, delayedMillis, TimeUnit.MILLISECONDS)
        } else {
            executor.execute {
                runTask(task)
            }
        }
    }
}
