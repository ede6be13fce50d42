/*
 * A property delegate that runs the initializer whenever the stored value equals the marker, and
 * otherwise returns what was stored or assigned.
 */
package app.support

import kotlin.reflect.KProperty

class UninitializedValueDelegate(private val uninitializedMarker: Any?, private val initializer: () -> Any?) {
    private var value: Any? = uninitializedMarker

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // The comparison uses equals, so an initializer that returns the marker runs again on the
        // next read.
        if (value == uninitializedMarker) {
            value = initializer()
        }
        return value
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
