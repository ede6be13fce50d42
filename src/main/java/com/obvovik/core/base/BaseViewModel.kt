/*
 * Base view model that exposes LiveData channels for navigation, closing, user alerts, progress
 * visibility and loading events. It also holds one CompositeDisposable that subclasses and the
 * delegates add their Rx subscriptions to. Errors passed to handleErrorFurther hide the progress
 * indicator.
 */
package com.obvovik.core.base

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvovik.core.common.dialog.model.UserAlertViewData
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.unSubscribeIfNotNull
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel(), BaseErrorHandler {
    val destination = MutableLiveData<Destination>()
    val close = MutableLiveData<Event<Unit>>()
    val userAlert = MutableLiveData<Event<UserAlertViewData>>()
    val progress = MutableLiveData<Int>()
    val loading = MutableLiveData<Event<Boolean>>()
    val toasts = MutableLiveData<Boolean>()

    val subscriptions = CompositeDisposable()

    /**
     * Defers building the Intent: the lambda runs only when from is called with a Context, so the
     * view model never has to keep a Context itself.
     */
    fun createDestination(destination: (context: Context) -> Intent): Destination {
        return object : Destination {
            override fun from(context: Context): Intent {
                return destination(context)
            }
        }
    }

    override fun handleErrorFurther(throwable: Throwable) {
        showLoading(false)
    }

    override fun onCleared() {
        subscriptions.unSubscribeIfNotNull()
        super.onCleared()
    }

    @VisibleForTesting
    fun testOnCleared() {
        this.onCleared()
    }

    /**
     * Maps the flag to View.VISIBLE or View.GONE using setValue, so this must run on the main
     * thread. startLoading and stopLoading use postValue and may be called from any thread.
     */
    fun showLoading(show: Boolean) {
        if (show)
            progress.value = View.VISIBLE
        else
            progress.value = View.GONE

    }

    fun startLoading() {
        loading.postValue(Event(true))
    }

    fun stopLoading() {
        loading.postValue(Event(false))
    }
}
