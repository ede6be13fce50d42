/*
 * Resolves the help URL for a screen Type and posts it to helpUrl, and can also look up the zone
 * for a coordinate. Errors from either call go to baseViewModel.handleError, and each subscription
 * is added to baseViewModel.subscriptions.
 */
package com.obvovik.core.base

import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single

class HelpDelegate(
    private val type: Type,
    private val uiScheduler: Scheduler,
    private val baseViewModel: BaseViewModel,
    private val helpUrl: MutableLiveData<String>? = null,
    private val appConfigUseCase: AppConfigUseCase? = null,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase? = null
) {
    fun fetchCurrentZoneName(latitude: Double, longitude: Double) {
        // The zone result is only logged; nothing is posted.
        saveCurrentZoneUseCase?.getZone(latitude, longitude)
            ?.observeOn(uiScheduler)
            ?.subscribe({
                Timber.d(it.toString())
            }, {
                baseViewModel.handleError(it)
            })?.addTo(baseViewModel.subscriptions)
    }

    fun loadHelpData() {
        // Zone-specific help URL, or the screen's default one when there is no zone use case
        val helpUrlSingle = saveCurrentZoneUseCase?.getLatestZoneCodeForUrl()?.defaultIfEmpty("")
                ?.flatMapSingle { zone: String ->
                    appConfigUseCase?.getHelpUrlForScreen(type.screenName, zone) ?: Single.never()
                }

                ?: appConfigUseCase?.getHelpUrlForScreen(type.screenName)

        // If both use cases are null, helpUrlSingle is null and nothing is subscribed. With a zone
        // use case but no appConfigUseCase, the chain uses Single.never(), so it neither posts nor
        // reports an error. When no zone code is emitted, the empty default is still passed to the
        // lookup.
        helpUrlSingle
                ?.observeOn(uiScheduler)
                ?.subscribe({
                    Timber.d(it)
                    helpUrl?.postValue(it)
                }, {
                    baseViewModel.handleError(it)
                })?.addTo(baseViewModel.subscriptions)
    }

    /**
     * Each screenName is the key sent to getHelpUrlForScreen.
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
