/*
 * Describes one ticket line of an order: passenger type, count, status, price, validity and an
 * optional promo discount.
 */
package com.obvovik.core.domain.model

data class PurchaseDetailsTicket(
    val passengerType: PassengerType,
    val name: String,
    val amount: Int,
    val status: TicketStatus,
    val price: Price,
    val validTo: String,
    val link: String?,
    val discountedPrice: Price?,
    val promoCode: String?
) {
    companion object {
        const val EMPTY_VALID_TO = ""
    }
}
