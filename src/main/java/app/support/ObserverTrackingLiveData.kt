/*
 * Extends MediatorLiveData so that each observer is registered at most once and is called only for
 * values set after it subscribed. Every caller's observer is wrapped and the wrapper is tracked in
 * a set. setValue marks every wrapper pending before dispatch, so the replay of an older value
 * that LiveData sends on subscribe finds pending false and is dropped.
 */
package app.support

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class ObserverTrackingLiveData: MediatorLiveData<Any?>() {
    private val observers = ArraySet<WrappedObserver>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        // The match is by identity, so a repeated observe with the same observer is ignored even
        // when the owner differs.
        val observe = observers.find { it.observer === observer }
        // Current observer is already observing?
        if (null != observe) return

        val wrappedObserver = WrappedObserver(observer)
        observers.add(wrappedObserver)
        super.observe(owner, wrappedObserver)
    }

    override fun observeForever(observer: Observer<in Any?>) {
        val observe = observers.find { it.observer === observer }
        // Current observer is already observing?
        if (null != observe) return

        val wrappedObserver = WrappedObserver(observer)
        observers.add(wrappedObserver)
        super.observeForever(wrappedObserver)
    }

    override fun removeObserver(observer: Observer<in Any?>) {
        // A caller passing the wrapper itself has it removed directly. Otherwise the wrapper whose
        // inner observer equals the argument is found, then removed from the set and from
        // LiveData.
        if (observer is WrappedObserver) {
            if (observers.remove(observer)) {
                return super.removeObserver(observer)
            }
        }

        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrappedObserver = iterator.next()
            if (wrappedObserver.observer == observer) {
                iterator.remove()
                super.removeObserver(wrappedObserver)
                return
            }
        }
    }

    override fun setValue(value: Any?) {
        // Marking must come before super.setValue because dispatch happens inside that call. If
        // the marks came after it, the wrappers would drop this value.
        observers.forEach { it.markPending() }
        super.setValue(value)
    }

    private class WrappedObserver(val observer: Observer<in Any?>): Observer<Any?> {
        private var pending = false

        fun markPending() {
            pending = true
        }

        override fun onChanged(t: Any?) {
            // Each pending mark lets exactly one delivery through. A wrapper that is inactive when
            // the value is set stays pending and receives the value once it becomes active again.
            if (pending) {
                pending = false
                observer.onChanged(t)
            }

        }
    }
}
