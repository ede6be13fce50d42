/*
 * Creates one LogcatLogger with the given tag lazily and returns it on every get.
 */
package app.support

internal class TaggedLoggerProvider(tag: String) : Provider<Logger> {
    private val logger by lazy { LogcatLogger(tag) }

    override fun get(): Logger {
        return logger
    }
}
