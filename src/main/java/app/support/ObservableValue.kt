/*
 * Holds one value and a set of callbacks. Subclasses call setValue to store a value and notify
 * every callback synchronously on the calling thread, and a new observer receives the current
 * value at once.
 */
package app.support

abstract class ObservableValue(value: Any?) {

    private val observers = mutableSetOf<(Any?) -> Unit>()

    private var _value: Any? = value

    protected open fun setValue(value: Any?) {
        this._value = value
        notifyObservers(value)
    }

    open val value: Any?
        get() {
            return _value
        }

    private fun notifyObserver(observer: (Any?) -> Unit, value: Any?) {
        observer.invoke(value)
    }

    private fun notifyObservers(value: Any?) {
        // Iterates over a copy, so a callback can subscribe or unsubscribe during notification
        // without a concurrent modification error.
        val items = observers.toList()
        items.forEach { notifyObserver(it, value) }
    }

    fun observe(observer: (Any?) -> Unit): Subscription {
        observers.add(observer)
        notifyObserver(observer, value)
        return object: Subscription {
            override fun unsubscribe() {
                removeObserver(observer)
            }
        }
    }

    fun removeObserver(observer: (Any?) -> Unit) {
        observers.remove(observer)
    }
}
