/*
 * Creates BaseExecutor instances: a PoolExecutor with an optional priority for level loggers, a
 * HandlerExecutor for named loggers, and a HandlerExecutor bound to the main looper and named
 * main.
 */
package app.support

import android.os.Looper
import app.executor.BaseExecutor
import app.executor.HandlerExecutor
import app.executor.PoolExecutor

internal class LoggerFactory : ExecutorFactory {
    override fun createLevelLogger(name: String, priority: Int?): BaseExecutor {
        return PoolExecutor(name, priority)
    }

    override fun createNamedLogger(name: String): BaseExecutor {
        return HandlerExecutor(name)
    }

    override fun createMainLogger(): BaseExecutor {
        return HandlerExecutor(Looper.getMainLooper(), "main")
    }
}
