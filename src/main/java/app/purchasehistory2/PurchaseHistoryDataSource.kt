package app.purchasehistory2

import androidx.paging.PageKeyedDataSource
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.PurchaseHistoryPage
import n8.p_2
import n8.x_2
import n8.y_2
import app.di.purchase.PurchaseHistoryUseCase
import app.purchasehistory.PurchaseHistoryMapper
import r8.b_2
import viewdata.PurchaseHistoryViewData

class PurchaseHistoryDataSource(
    private val purchaseHistoryUseCase: PurchaseHistoryUseCase,
    private val uiScheduler: x_2,
    private val domainScheduler: x_2,
    private val purchaseMapper: PurchaseHistoryMapper,
    private val subscriptions: b_2,
    private val dataSourceType: DataSourceType,
    private val appConfigUseCase: AppConfigUseCase
) : PageKeyedDataSource<String, PurchaseHistoryViewData>() {

    private val invalidationSubject = Q8.b_2.h<Throwable>()

    fun getInvalidations(): p_2<Throwable> = invalidationSubject

    /**
     * Each page is mapped with the app config's passenger types, so a page needs both calls to
     * succeed.
     */
    private fun subscribePage(
        single: y_2<PurchaseHistoryPage>,
        action: (PurchaseHistoryViewData) -> Unit
    ) {
        // Results reach the callback through the success action; errors are pushed to the subject
        val disposable = single.z(domainScheduler)
            .p { purchaseHistoryPage ->
                appConfigUseCase.getPassengerTypes()
                    .x { purchaseMapper.map(purchaseHistoryPage, it) }
            }
            .l(action)
            .z(uiScheduler)
            .F(
                { },
                invalidationSubject::onNext
            )
        // The disposable joins the shared subscriptions passed in, so pages from every data source
        // instance end up in one container.
        O8.a.a(disposable, subscriptions)
    }


    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, PurchaseHistoryViewData>
    ) {
        // The key is the pageToken returned with the previous page.
        val key = params.key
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
        // The previous key is null because loadBefore never loads. The page token becomes the key
        // for loadAfter.
        subscribePage((purchaseHistoryUseCase.getFirstPage(dataSourceType))) { historyViewData ->
            callback.onResult(historyViewData.data, null, historyViewData.pageToken)
        }
    }
}
