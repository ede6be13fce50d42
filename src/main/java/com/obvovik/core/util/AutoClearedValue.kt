package com.obvovik.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value holder that automatically clears the reference when the Fragment is destroyed.
 *
 * @param T The type of the held value.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    /**
     * Stays null until the first set and again after ON_DESTROY.
     */
    private var _value: T? = null

    /**
     * Clears the held value when the Fragment is destroyed.
     */
    private class AutoClearedValueViewLifecycleObserver(private val thisRef: AutoClearedValue<*>) :
        LifecycleObserver {

        /**
         * Follows the Fragment's own lifecycle, so the value is dropped only when the Fragment is
         * destroyed.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            thisRef._value = null
        }
    }

    /**
     * The observer is registered at construction, so the delegate must be created while the
     * Fragment is attached to its lifecycle.
     */
    init {
        fragment.lifecycle.addObserver(
            AutoClearedValueViewLifecycleObserver(this)
        )
    }

    /**
     * Returns the value held.
     *
     * @param thisRef The host Fragment.
     * @param property The property to be get.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        _value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )

    /**
     * Sets a new [value] for the holder.
     *
     * @param thisRef The host Fragment.
     * @param property The property to be set.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Setting again after destruction stores the value with no observer to clear it.
        _value = value
    }
}
