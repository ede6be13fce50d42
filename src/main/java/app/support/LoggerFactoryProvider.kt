/*
 * Creates one LoggerFactory lazily and returns that same instance on every get.
 */
package app.support

class LoggerFactoryProvider: Provider<ExecutorFactory> {
    private val factory: ExecutorFactory by lazy { LoggerFactory() }
    override fun get(): ExecutorFactory {
        return factory
    }
}
