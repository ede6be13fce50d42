/*
 * Turns one page of purchase history from the domain model into display data. The page's next-page
 * link is passed through unchanged. Its purchases are sorted newest first, and each is reduced to
 * its booking ids, total amount, formatted date and ticket lines built by TicketViewDataMapper
 * with the same passenger type list.
 */
package app.purchasehistory

import app.purchasehistory.model.PurchaseHistory
import app.purchasehistory.model.PurchaseViewData
import com.obvovik.core.domain.model.Purchase
import com.obvovik.core.domain.model.PurchaseHistoryPage
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.util.DateTimeUtil

class PurchaseHistoryMapper(
    private val dateTimeUtil: DateTimeUtil,
    private val ticketViewDataMapper: TicketViewDataMapper
) {
    fun map(purchaseHistoryPage: PurchaseHistoryPage, passengerTypes: List<PassengerType>): PurchaseHistory {
        return PurchaseHistory(
            mapPurchases(
                purchaseHistoryPage.purchases,
                passengerTypes
            ),
            purchaseHistoryPage.nextPageHref
        )
    }

    private fun mapPurchases(purchases: List<Purchase>, passengerTypes: List<PassengerType>): List<PurchaseViewData> {
        // Sorting is per page, so order holds only among this page's purchases; sortedWith returns
        // a new list and leaves the input as it is.
        return purchases
            .sortedWith(PurchaseDateComparator())
            .map { mapPurchase(it, passengerTypes) }
    }

    private fun mapPurchase(purchase: Purchase, passengerTypes: List<PassengerType>): PurchaseViewData {
        return PurchaseViewData(
            purchase.bookingIdRaw,
            purchase.bookingId,
            purchase.totalAmount,
            dateTimeUtil.formatDateTime(purchase.date),
            ticketViewDataMapper.mapTickets(purchase.tickets, passengerTypes)
        )
    }
}
