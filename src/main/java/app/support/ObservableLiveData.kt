/*
 * Adapts an ObservableValue to LiveData and holds a subscription only while LiveData has active
 * observers.
 */
package app.support

import androidx.lifecycle.LiveData

internal class ObservableLiveData(private val target: ObservableValue): LiveData<Any?>() {

    private var s: Subscription? = null

    override fun onActive() {
        // postValue accepts calls from any thread and delivers the value on the main thread.
        s = target.observe { value ->
            postValue(value)
        }
    }

    override fun onInactive() {
        s?.unsubscribe()
        s = null
    }
}
