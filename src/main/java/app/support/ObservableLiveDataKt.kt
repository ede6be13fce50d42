/*
 * Each call wraps the receiver in a new ObservableLiveData adapter.
 */
package app.support

import androidx.lifecycle.LiveData

fun ObservableValue.toLiveData(): LiveData<Any?> = ObservableLiveData(this)
