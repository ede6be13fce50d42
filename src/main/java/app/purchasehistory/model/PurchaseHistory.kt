package app.purchasehistory.model

import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Price

/** One page of the purchase history as shown: its rows, and the link to the next page (the paging key). */
data class PurchaseHistory(val data: List<PurchaseViewData>, val pageToken: String?)

/** A purchase row: its ids (raw for loading, public for showing), total, date as the title, and its tickets. */
data class PurchaseViewData(
    val purchaseIdRaw: String,
    val purchaseId: String,
    val price: Price,
    val title: String,
    val details: List<PurchaseDetail>
) {
    /** The order reference the row's summary line names. */
    val route: String get() = purchaseId
}

/** A ticket line of a purchase: its passenger type (the dot's colour) and "amount x name". */
data class PurchaseDetail(val category: PassengerType, val label: String)
