/*
 * Converts one page of purchase history from the API into a PurchaseHistoryPage. Each transaction
 * becomes a Purchase with its converted price, parsed creation time and a reduced ticket list. The
 * page also keeps the href of the link marked as the next page.
 */
package com.obvovik.core.purchase.data.mapper

import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiLink
import com.obvovik.core.data.model.ApiPurchaseTicket
import com.obvovik.core.data.model.ApiPurchasesResponse
import com.obvovik.core.data.model.ApiTransaction
import com.obvovik.core.domain.model.Purchase
import com.obvovik.core.domain.model.PurchaseHistoryPage
import com.obvovik.core.domain.model.PurchaseTicket
import com.obvovik.core.util.DateTimeUtil

class ApiPurchasesMapper(private val apiPriceMapper: ApiPriceMapper, private val dateTimeUtil: DateTimeUtil) {

    private fun convertApiTicketsToTickets(apiPurchaseTickets: List<ApiPurchaseTicket>): List<PurchaseTicket> {
        return apiPurchaseTickets.map { ticket ->
            PurchaseTicket(
                ticket.passengerType,
                ticket.name,
                ticket.amount
            )
        }
    }

    private fun convertApiTransactionToPurchase(transaction: ApiTransaction): Purchase {
        return Purchase(
            transaction.orderId,
            transaction.publicOrderId ?: transaction.orderId,
            apiPriceMapper.convertApiPriceToPrice(transaction.amount),
            dateTimeUtil.parsePurchaseTime(transaction.createdAt),
            convertApiTicketsToTickets(transaction.tickets)
        )
    }

    /**
     * Takes the first link whose rel is "page/next"; if there is none, the page's next href is
     * null.
     */
    private fun getNextHref(links: List<ApiLink>): String? =
        links.find { it.rel == NEXT_REL }?.href

    fun convertApiPurchasesToPurchases(response: ApiPurchasesResponse): PurchaseHistoryPage =
        PurchaseHistoryPage(
            response.transactions.map { convertApiTransactionToPurchase(it) },
            getNextHref(response.links)
        )

    companion object {
        private const val NEXT_REL = "page/next"
    }
}
