/*
 * Lets a producer coroutine wait until its channel closes and then run cleanup, and builds a
 * receive channel backed by a producer coroutine that is launched in a given scope with the chosen
 * buffering, start mode and completion callback.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <E> ProducerScope<E>.awaitClose2(block: () -> Unit) {
    val context = coroutineContext
    // The Job in the caller's context must be this very producer, so a call from a child or from
    // another coroutine fails with IllegalStateException.
    if (context[Job] !== this)
        error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } catch (e: Throwable) {
        // Cleanup also runs when the wait ends by exception, such as cancellation, and only then
        // is the exception rethrown.
        block()
        throw e
    }
    block()
}

@PublishedApi
internal fun <T> buildChannelFlow(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<T>.() -> Unit
): ReceiveChannel<T> {
    val channel = createChannel<T>(capacity, onBufferOverflow)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) {
        coroutine.invokeOnCompletion(onCompletion)
    }
    // The coroutine is both the scope the block runs in and, as returned, the channel the caller
    // reads from.
    coroutine.start(start, coroutine, block)
    return coroutine
}
