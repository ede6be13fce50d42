/*
 * Injects PurchaseHistoryFragment from a new DaggerPurchaseHistoryComponent built on the app's
 * core component; the fragment must be attached, or requireContext throws.
 */
package purchasehistorydi

import com.obvovik.core.base.coreComponent
import com.obvovik.user.purchasehistoryflow.purchasehistory.ui.PurchaseHistoryFragment
import purchasehistory.di.DaggerPurchaseHistoryComponent

/** Injects the purchase history screen from its graph (DaggerPurchaseHistoryComponent). */
internal object PurchaseHistoryComponent {
    fun inject(fragment: PurchaseHistoryFragment) =
        DaggerPurchaseHistoryComponent.builder().coreComponent(coreComponent(fragment.requireContext())).build().inject(fragment)
}
