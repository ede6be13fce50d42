/*
 * Broadcasts posted events through a PublishSubject to current subscribers, with a lazily created
 * shared instance and type-filtered listening helpers. Subscribers only see events posted after
 * they subscribe.
 */
package com.obvovik.core.util.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class RxBus<T : Any> {
    private val subject = PublishSubject.create<T>()

    val events: Observable<T>
        get() = subject

    fun post(event: T) {
        subject.onNext(event)
    }

    companion object {
        @Volatile
        private var INSTANCE: RxBus<Any>? = null

        val instance: RxBus<Any>
            get() =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: recreate()
                }

        /**
         * Replaces the shared bus, so subscribers of the old instance get nothing posted through
         * instance afterwards.
         */
        fun recreate(): RxBus<Any> = RxBus<Any>().also { INSTANCE = it }

        // Delivers events of type T from the shared bus, on the main thread when android is true.
        inline fun <reified T : Any> listen(android: Boolean = true, noinline subscription: (T) -> Unit) =
            instance.events
                .filter { it is T }
                .map { it as T }
                .observeOn(if (android) AndroidSchedulers.mainThread() else Schedulers.io())
                .subscribe(subscription)

        /**
         * Same filtering and scheduling as listen, but on the receiver bus instead of the shared
         * instance.
         */
        inline fun <reified T : Any> RxBus<Any>.listenTo(android: Boolean = true, noinline subscription: (T) -> Unit) =
            events
                .filter { it is T }
                .map { it as T }
                .observeOn(if (android) AndroidSchedulers.mainThread() else Schedulers.io())
                .subscribe(subscription)

        fun post(event: Any) = instance.post(event)
    }
}
