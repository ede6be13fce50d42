/*
 * Creates a new PurchaseHistoryDataSource each time Paging asks for one, for example after an
 * invalidation. Every instance gets the same use cases, schedulers, mapper and shared
 * CompositeDisposable. Each new instance is published so observers can reach the current source,
 * for instance to listen to its error stream or invalidate it.
 */
package app.purchasehistory2

import androidx.paging.DataSource
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.DataSourceType
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.di.purchase.PurchaseHistoryUseCase
import app.purchasehistory.PurchaseHistoryMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.purchasehistory.model.PurchaseViewData as PurchaseHistoryViewData

class PurchaseHistoryDataSourceFactory(
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val uiScheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val purchaseMapper: PurchaseHistoryMapper,
    private val subscriptions: CompositeDisposable,
    private val dataSourceType: DataSourceType,
    private val appConfigUseCase: AppConfigUseCase
) : DataSource.Factory<String, PurchaseHistoryViewData>() {
    private val invalidationSubject = PublishSubject.create<PurchaseHistoryDataSource>()

    fun getInvalidations(): Observable<PurchaseHistoryDataSource> = invalidationSubject

    override fun create(): DataSource<String, PurchaseHistoryViewData> {
        val dataSource = PurchaseHistoryDataSource(
            purchaseHistoryUseCase,
            uiScheduler,
            domainScheduler,
            purchaseMapper,
            subscriptions,
            dataSourceType,
            appConfigUseCase
        )
        // The instance is emitted before it is returned. Because a PublishSubject does not replay,
        // an observer must subscribe before create is called to receive this source.
        invalidationSubject.onNext(dataSource)
        return dataSource
    }
}
