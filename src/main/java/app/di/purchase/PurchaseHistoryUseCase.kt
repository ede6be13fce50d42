package app.di.purchase

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.PurchaseHistoryPage
import com.obvovik.core.purchase.domain.contract.PurchasesContract
import io.reactivex.Single

/** Purchase history pages: the first from `purchases`, each next one from the previous page's link. */
class PurchaseHistoryUseCase(private val purchasesContract: PurchasesContract) {

    fun getFirstPage(dataSourceType: DataSourceType): Single<PurchaseHistoryPage> =
        purchasesContract.getPurchases(dataSourceType)

    fun getNextPage(href: String, dataSourceType: DataSourceType): Single<PurchaseHistoryPage> =
        purchasesContract.getPurchasesPage(href, dataSourceType)
}
