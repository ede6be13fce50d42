package com.obvovik.core.util.event

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event]s and calls [onEvent] with each content not consumed yet.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        if (event != null && !event.consumed) {
            event.consume()
            onEvent(event.peek())
        }
    }
}
