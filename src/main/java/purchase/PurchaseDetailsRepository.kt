package purchase

import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.purchase.domain.contract.PurchasesContract

internal class PurchaseDetailsRepository(
    private val purchasesContract: PurchasesContract,
    private val appConfigUseCase: AppConfigUseCase
) {

    // Loads the passenger types first, then the purchase details for them.
    fun fetchPurchaseDetails(
        purchaseId: String
    ) = appConfigUseCase.getPassengerTypes().flatMap {
        // it holds the loaded passenger types, passed along with the purchase id.
        purchasesContract.getPurchaseDetails(purchaseId, it)
    }

}
