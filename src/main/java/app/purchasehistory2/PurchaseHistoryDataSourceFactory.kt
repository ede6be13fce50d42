package app.purchasehistory2

import androidx.paging.DataSource
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.DataSourceType
import n8.p_2
import n8.x_2
import app.di.purchase.PurchaseHistoryUseCase
import app.purchasehistory.PurchaseHistoryMapper
import r8.b_2
import viewdata.PurchaseHistoryViewData

class PurchaseHistoryDataSourceFactory(
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val uiScheduler: x_2,
    private val domainScheduler: x_2,
    private val purchaseMapper: PurchaseHistoryMapper,
    private val subscriptions: b_2,
    private val dataSourceType: DataSourceType,
    private val appConfigUseCase: AppConfigUseCase
) : DataSource.Factory<String, PurchaseHistoryViewData>() {
    private val invalidationSubject = Q8.a.h<PurchaseHistoryDataSource>()

    fun getInvalidations(): p_2<PurchaseHistoryDataSource> = invalidationSubject

    /**
     * Each instance gets the same constructor values, including the shared subscriptions
     * container.
     */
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
        // Each new data source is emitted before it is returned, so observers can follow the
        // current instance.
        invalidationSubject.onNext(dataSource)
        return dataSource
    }
}
