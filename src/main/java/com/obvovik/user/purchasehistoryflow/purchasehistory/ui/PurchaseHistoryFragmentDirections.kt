/*
 * Builds the navigation action from the purchase history to a purchase's details, carrying both
 * ids as string arguments.
 */
package com.obvovik.user.purchasehistoryflow.purchasehistory.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.obvovik.R

/** The purchase history's navigation action to a purchase's details, with the purchase's two ids. */
class PurchaseHistoryFragmentDirections private constructor() {
    /**
     * The private constructor leaves this companion function as the only way to get the action.
     */
    companion object {
        fun actionPurchaseHistoryFragmentToPurchaseDetailsFragment(purchaseId: String, purchaseIdRaw: String): NavDirections =
            object : NavDirections {
                override fun getActionId(): Int = R.id.action_purchaseHistoryFragment_to_purchaseDetailsFragment
                override fun getArguments(): Bundle = bundleOf("purchaseId" to purchaseId, "purchaseIdRaw" to purchaseIdRaw)
            }
    }
}
