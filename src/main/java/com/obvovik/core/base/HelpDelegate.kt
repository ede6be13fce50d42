package com.obvovik.core.base

import U9.a
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import androidx.lifecycle.MutableLiveData
import n8.x_2
import n8.y_2

class HelpDelegate(
    private val type: Type,
    private val uiScheduler: x_2,
    private val baseViewModel: BaseViewModel,
    private val helpUrl: MutableLiveData<String>? = null,
    private val appConfigUseCase: AppConfigUseCase? = null,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase? = null
) {
    /**
     * Does nothing without saveCurrentZoneUseCase. The zone is never posted to helpUrl.
     */
    fun fetchCurrentZoneName(latitude: Double, longitude: Double) {
        saveCurrentZoneUseCase?.getZone(latitude, longitude)
            ?.z(uiScheduler)
            ?.F({
                a.a_4.a(it.toString())
            }, {
                baseViewModel.handleError(it)
            })?.let { O8.a.a(it, baseViewModel.subscriptions) }
    }

    fun loadHelpData() {
        // Zone-specific help URL, or the screen's default one when there is no zone use case
        val helpUrlSingle = saveCurrentZoneUseCase?.getLatestZoneCodeForUrl()?.f("")
                ?.s { zone: String ->
                    appConfigUseCase?.getHelpUrlForScreen(type.screenName, zone) ?: y_2.y()
                }

                ?: appConfigUseCase?.getHelpUrlForScreen(type.screenName)

        // Null when both use cases are null, and then nothing is loaded or posted. Errors go to
        // the view model's handleError.
        helpUrlSingle
                ?.z(uiScheduler)
                ?.F({
                    a.a_4.a(it)
                    helpUrl?.postValue(it)
                }, {
                    baseViewModel.handleError(it)
                })?.let { O8.a.a(it, baseViewModel.subscriptions) }
    }

    /**
     * Each screenName is passed to getHelpUrlForScreen as a lookup key, so the strings, including
     * spaces, must match exactly.
     */
    enum class Type(val screenName: String) {
        HOME("Home"),
        PLANNING("Planning"),
        WALLET("Wallet"),
        BUY_TICKETS("Buy Tickets"),
        CHECKOUT("Checkout"),
        ACCOUNT("Account"),
        PURCHASE_HISTORY_ON_BUS("PurchaseHistoryOnBus")
    }
}
