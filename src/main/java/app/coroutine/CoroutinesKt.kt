/*
 * Starts a suspend function that takes a receiver as a coroutine without dispatching it, and
 * routes a continuation through its interceptor. The suppression lets the code use the runtime's
 * internal continuation classes. A compiled suspend lambda is a BaseContinuationImpl and builds
 * its own state machine. Any other function is wrapped in a continuation with two steps: the first
 * resume calls the function, and the second hands back the value it finally produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Only a ContinuationImpl can be intercepted here; any other continuation is returned unchanged.
 */
internal fun Continuation<Any>.intercept(): Continuation<Any> = (this as? ContinuationImpl)?.intercepted() ?: this

@Suppress("UNCHECKED_CAST")
internal fun Function2<Any?, Continuation<Any>, Any?>.createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any>
): Continuation<Unit> {
    // Debug probes may wrap the completion, so the probed one is used everywhere below.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
        if (context === EmptyCoroutineContext)
            // RestrictedContinuationImpl is chosen only for an empty context, since no interceptor
            // can be present there.
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            // The label moves on before invoke, so a later resume after the
                            // function suspends reaches state 1 instead of calling the function
                            // again.
                            label = 1
                            result.getOrThrow() // Rethrow exception if trouble
                            invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            // This is the second resume: the suspended function's result is
                            // returned, or its exception is rethrown, and label 2 marks the
                            // coroutine as finished.
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow() // Rethrow exception if trouble
                            invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
    }
}
