/*
 * Base for executors: the companion obtains default, pooled and serial executors from a factory
 * registered in ServiceRegistry, and subclasses implement only delayed scheduling, which execute
 * reuses with a zero delay.
 */
package app.executor

import apptentive.com.android.core.ExecutorFactory
import app.support.Provider
import app.support.ServiceRegistry

abstract class BaseExecutor(private val name: String) : Executor2 {
    companion object {
        /**
         * Built when the companion is initialized, so the provider must already be registered by
         * then or the lookup below throws.
         */
        val default: BaseExecutor = getExecutorFactory().c()

        fun createPool(name: String, maxConcurrentTasks: Int? = null): BaseExecutor =
            getExecutorFactory().a(name, maxConcurrentTasks)

        fun createSerial(name: String): BaseExecutor = getExecutorFactory().b(name)

        private fun getExecutorFactory(): ExecutorFactory {
            val provider = ServiceRegistry.providers[ExecutorFactory::class.java] as Provider<*>?
                ?: throw IllegalArgumentException("Provider is not registered: ${ExecutorFactory::class.java}")

            return provider.get() as ExecutorFactory
        }
    }

    override fun execute(task: () -> Unit) {
        executeDelayed(0.0, task)
    }

    abstract fun executeDelayed(delaySeconds: Double, task: () -> Unit)
}
