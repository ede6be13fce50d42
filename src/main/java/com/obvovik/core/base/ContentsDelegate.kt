/*
 * Fetches the content URL for the configured Type from the app config and posts it to contentUrls.
 * Failures go to the owning view model's handleError, and the subscription joins that view model's
 * subscriptions.
 */
package com.obvovik.core.base

import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import io.reactivex.Scheduler

class ContentsDelegate(
    private val type: Type,
    private val uiScheduler: Scheduler,
    private val baseViewModel: BaseViewModel,
    private val contentUrls: MutableLiveData<String>? = null,
    private val appConfigUseCase: AppConfigUseCase? = null
) {

    fun loadContentsData() {
        // When appConfigUseCase is null, nothing is requested or posted.
        appConfigUseCase?.getContentsUrl(type.contentName)
            ?.observeOn(uiScheduler)
            ?.subscribe({
                Timber.d(it)
                contentUrls?.postValue(it)
            }, {
                baseViewModel.handleError(it)
            })?.addTo(baseViewModel.subscriptions)
    }

    enum class Type(val contentName: String) {
        LITTLE_PAY("LittlePay")
    }
}
