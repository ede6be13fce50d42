/*
 * Adapts a Kotlin function taking a nullable value into an RxJava Consumer.
 */
package app.locationsearch

import io.reactivex.functions.Consumer as Consumer2

class FunctionConsumer<T>(private val function: (t: T?) -> Unit) : Consumer2<T?> {
    override fun accept(t: T?) = function(t)
}
