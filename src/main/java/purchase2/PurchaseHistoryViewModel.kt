/*
 * Backs the purchase history view with a paged purchases list, built from
 * PurchaseHistoryDataSourceFactory one item per page, and with emptyHistory reporting whether that
 * list came back empty. A HelpDelegate loads help content at construction and feeds it to
 * helpData. publishPurchase turns a chosen purchase into a purchaseEvent, and observeCurrentZone
 * reads the saved current zone and sets destination to either the catalog or the ticket screen for
 * that zone. Rx subscriptions go into the subscriptions container from BaseViewModel.
 */
package purchase2

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData

import app.di.purchase.PurchaseHistoryUseCase
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import app.purchasehistory.model.PurchaseViewData as Purchase
import app.purchasehistory.PurchaseHistoryMapper
import app.purchasehistory2.PurchaseHistoryDataSourceFactory
import app.rx.addTo

import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import kotlin.String as HelpData
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.Event

import io.reactivex.Scheduler

internal class PurchaseHistoryViewModel(
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val purchaseMapper: PurchaseHistoryMapper,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val appConfigUseCase: AppConfigUseCase
) : BaseViewModel() {

    private val _purchaseEvent = MutableLiveData<Event<Purchase>>()
    val purchaseEvent: LiveData<Event<Purchase>>
        get() = _purchaseEvent

    /**
     * Feeds emptyHistory: it is true after a load with zero items, and false once the first or
     * last item has loaded.
     */
    private val _loading = MutableLiveData<Boolean>()
    val emptyHistory: LiveData<Boolean>
        get() = _loading

    private val _helpData = MutableLiveData<HelpData>()
    val helpData: LiveData<HelpData>
        get() = _helpData

    /**
     * Receives _helpData as helpUrl; this class never sets _helpData itself.
     */
    private val helpDelegate = HelpDelegate(
        type = HelpDelegate.Type.ACCOUNT,
        uiScheduler = scheduler,
        baseViewModel = this,
        helpUrl = _helpData,
        appConfigUseCase = appConfigUseCase,
        saveCurrentZoneUseCase = saveCurrentZoneUseCase
    )

    /**
     * Initialisers run in order, so the list is built after helpDelegate exists and before init
     * calls loadHelpData.
     */
    val purchases = buildPurchaseList()

    init {
        helpDelegate.loadHelpData()
    }

    private fun buildPurchaseList(): LiveData<PagedList<Purchase>> {
        val dataSourceFactory = PurchaseHistoryDataSourceFactory(
            purchaseHistoryUseCase,
            scheduler,
            domainScheduler,
            purchaseMapper,
            subscriptions,
            DataSourceType.NETWORK_PERSISTENT,
            appConfigUseCase
        )
        // For each item the factory's invalidation stream emits, this subscribes to that item's
        // own invalidations and passes each value to handleError; both subscriptions join
        // subscriptions.
        dataSourceFactory.getInvalidations().subscribe({
            it.getInvalidations().subscribe(
                ::handleError
            ).addTo(subscriptions)
        }).addTo(subscriptions)

        // With one item per page, the next page is requested when the reader is within one item of
        // the end; without placeholders, the list size counts only loaded items.
        val config = Config(
            pageSize = 1,
            prefetchDistance = 1,
            enablePlaceholders = false
        )

        val boundaryCallback = object : PagedList.BoundaryCallback<Purchase>() {
            override fun onItemAtEndLoaded(itemAtEnd: Purchase) {
                super.onItemAtEndLoaded(itemAtEnd)
                _loading.value = false
            }

            override fun onItemAtFrontLoaded(itemAtFront: Purchase) {
                super.onItemAtFrontLoaded(itemAtFront)
                _loading.value = false
            }

            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                _loading.value = true
            }
        }

        // The returned LiveData gets a new PagedList each time a data source from the factory is
        // invalidated.
        return dataSourceFactory.toLiveData(
            config,
            boundaryCallback = boundaryCallback
        )
    }

    private fun postDestination(option: Option<Zone>) = destination.setValue(
        createDestination {
            // With no zone, MainActivity opens on the CATALOG uri as the root of a new task,
            // clearing the existing one; with a zone, the ticket screen for option.t opens
            // instead.
            when (option) {
                is None -> Activities.MainActivity.intentTo(Activities.MainActivity.createUri("CATALOG")).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                is Some -> Activities.OrderTicketsActivity.intentTicketsForZone(
                    option.t,
                    true
                )
            }
        }
    )

    fun observeCurrentZone() {
        // Moves results to scheduler before postDestination writes destination with setValue.
        saveCurrentZoneUseCase.getCurrentZone()
            .observeOn(scheduler)
            .subscribe(
                {
                    postDestination(it)
                },
                ::handleError
            ).addTo(subscriptions)
    }

    fun publishPurchase(purchase: Purchase) {
        // Setting value must happen on the main thread; each call replaces the current event with
        // a new Event.
        _purchaseEvent.value = Event(purchase)
    }

    companion object

}
