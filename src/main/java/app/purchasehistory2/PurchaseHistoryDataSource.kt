/*
 * Loads purchase history for the Paging library, keyed by a page token. loadInitial and loadAfter
 * each hand a use-case Single to subscribePage. On domainScheduler, subscribePage fetches
 * passenger types from app config, maps the page together with them into PurchaseHistory, and
 * passes the result to the paging callback. Load errors never reach the callback. They are emitted
 * on a subject exposed by getInvalidations. Every subscription joins a CompositeDisposable passed
 * in from outside, so disposing it cancels pending loads.
 */
package app.purchasehistory2

import androidx.paging.PageKeyedDataSource
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.PurchaseHistoryPage
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.di.purchase.PurchaseHistoryUseCase
import app.purchasehistory.PurchaseHistoryMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import app.purchasehistory.model.PurchaseHistory
import app.purchasehistory.model.PurchaseViewData as PurchaseHistoryViewData

class PurchaseHistoryDataSource(
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val uiScheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val purchaseMapper: PurchaseHistoryMapper,
    private val subscriptions: CompositeDisposable,
    private val dataSourceType: DataSourceType,
    private val appConfigUseCase: AppConfigUseCase
) : PageKeyedDataSource<String, PurchaseHistoryViewData>() {

    /**
     * As a PublishSubject, it delivers an error only to observers already subscribed when the
     * error occurs; nothing is replayed later.
     */
    private val invalidationSubject = PublishSubject.create<Throwable>()

    fun getInvalidations(): Observable<Throwable> = invalidationSubject

    /**
     * The paging callback runs inside doOnSuccess, so it executes on domainScheduler before the
     * switch to uiScheduler. The subscribe success handler is empty on purpose. An error from the
     * page, the passenger types or the mapper skips the action entirely.
     */
    private fun subscribePage(
        single: Single<PurchaseHistoryPage>,
        action: (PurchaseHistory) -> Unit
    ) {
        // Results reach the callback through the success action; errors are pushed to the subject
        val disposable = single.observeOn(domainScheduler)
            .flatMap { purchaseHistoryPage ->
                appConfigUseCase.getPassengerTypes()
                    .map { purchaseMapper.map(purchaseHistoryPage, it) }
            }
            .doOnSuccess(action)
            .observeOn(uiScheduler)
            .subscribe(
                { },
                invalidationSubject::onNext
            )
        // The disposable is not kept anywhere else, so it is released only when the shared
        // composite is cleared or disposed.
        disposable.addTo(subscriptions)
    }


    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, PurchaseHistoryViewData>
    ) {
        val key = params.key
        // The key is the pageToken from the previous result. Passing a null token to onResult
        // tells Paging there are no more pages.
        subscribePage(purchaseHistoryUseCase.getNextPage(key, dataSourceType)) { historyViewData ->
            callback.onResult(historyViewData.data, historyViewData.pageToken)
        }
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, PurchaseHistoryViewData>
    ) {
        // Backward paging is not supported
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, PurchaseHistoryViewData>
    ) {
        // A null previous key marks the start of the list, which matches loadBefore doing nothing.
        subscribePage((purchaseHistoryUseCase.getFirstPage(dataSourceType))) { historyViewData ->
            callback.onResult(historyViewData.data, null, historyViewData.pageToken)
        }
    }
}
