package com.obvovik.core.base

import U9.a
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import n8.x_2

class ContentsDelegate(
    private val type: Type,
    private val uiScheduler: x_2,
    private val baseViewModel: BaseViewModel,
    private val contentUrls: MutableLiveData<String>? = null,
    private val appConfigUseCase: AppConfigUseCase? = null
) {

    /**
     * Does nothing when appConfigUseCase is null. The subscription joins the view model's
     * subscriptions, so it ends in onCleared.
     */
    fun loadContentsData() {
        appConfigUseCase?.getContentsUrl(type.contentName)
            ?.z(uiScheduler)
            ?.F({
                a.a_4.a(it)
                contentUrls?.postValue(it)
            }, {
                baseViewModel.handleError(it)
            })?.let { O8.a.a(it, baseViewModel.subscriptions) }
    }

    enum class Type(val contentName: String) {
        LITTLE_PAY("LittlePay")
    }
}
