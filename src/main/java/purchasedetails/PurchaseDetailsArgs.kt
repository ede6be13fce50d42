package purchasedetails

import android.os.Bundle
import androidx.navigation.NavArgs

/** The purchase details screen's navigation arguments, as the purchase history's action hands them on. */
data class PurchaseDetailsArgs(val purchaseId: String, val purchaseIdRaw: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PurchaseDetailsArgs(bundle.getString("purchaseId")!!, bundle.getString("purchaseIdRaw")!!)
    }
}
