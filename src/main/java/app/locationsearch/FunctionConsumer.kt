package app.locationsearch

import functions.Consumer2

/**
 * Adapts a Kotlin function to Consumer2; null values pass through unchanged.
 */
class FunctionConsumer<T>(private val function: (t: T?) -> Unit) : Consumer2<T?> {
    override fun accept(t: T?) = function(t)
}
