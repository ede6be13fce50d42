/*
 * Implements a channel that keeps at most one buffered element, and each new send replaces any
 * unread one. A single lock guards that slot. A sender first tries to hand its element straight to
 * a waiting receiver. An element that is replaced or dropped by cancellation goes to the
 * undelivered-element callback.
 */
package app.channel

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal open class ConflatedChannel<E : Any>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {
    private val lock = ReentrantLock()
    /**
     * Holds the single buffered element, or the EMPTY marker when nothing is buffered.
     */
    private var value: Any? = ChannelSymbols.EMPTY

    @Suppress("UNCHECKED_CAST")
    private fun swapValue(newValue: Any?): UndeliveredElementException? {
        val previous = value
        val undeliveredException = if (previous === ChannelSymbols.EMPTY) null else
            onUndeliveredElement?.callUndeliveredElementCatchingException(previous as E)
        value = newValue
        return undeliveredException
    }

    final override val isBufferAlwaysEmpty: Boolean get() = false
    final override val isBufferEmpty: Boolean get() = lock.withLock { value === ChannelSymbols.EMPTY }
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    override fun enqueueReceive(receive: Receive<E>): Boolean = lock.withLock {
        super.enqueueReceive(receive)
    }

    override fun offerInternal(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            val closed = closedForSend()
            if (closed != null) return closed
            if (value === ChannelSymbols.EMPTY) {
                // Receivers can be waiting only while the slot is empty. A receiver whose resume
                // yields a null token is skipped, and the next waiting receiver is tried.
                loop@ while (true) {
                    receive = takeFirstReceiveOrPeekClosed() ?: break@loop // break when no receiver is waiting
                    if (receive is Closed<*>) return receive!!
                    val token = receive!!.tryResumeReceive(element, null)
                    if (token != null) return@withLock // hand the element over outside the lock
                }
            }
            // update value
            val undeliveredException = swapValue(element)
            if (undeliveredException != null) throw undeliveredException // send exception if cannot deliver
            return ChannelSymbols.OFFER_SUCCESS
        }
        // notify the receiver that took the element
        receive!!.completeResumeReceive(element)
        return receive!!.offerResult()
    }

    override fun pollInternal(): Any? {
        var result: Any? = null
        lock.withLock {
            result = value
            if (result === ChannelSymbols.EMPTY) return closedForSend() ?: ChannelSymbols.POLL_EMPTY
            // Taking the element clears the slot, so each element is received at most once.
            value = ChannelSymbols.EMPTY
        }
        return result // signal success of polling otherwise
    }

    override fun cancelInternal(closed: Boolean) {
        var undeliveredException: UndeliveredElementException? = null
        lock.withLock { undeliveredException = swapValue(ChannelSymbols.EMPTY) }
        // The callback's failure is thrown only after the slot is cleared and the base
        // cancellation has run.
        super.cancelInternal(closed)
        if (undeliveredException != null) throw undeliveredException!!
    }

    override fun toStringInternal(): String = lock.withLock { "(value=$value)" }
}
