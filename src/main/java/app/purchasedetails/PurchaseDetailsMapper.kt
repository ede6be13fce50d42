/*
 * Turns a domain PurchaseDetails into view data, copying most fields straight across.
 * mapPurchaseDetails builds the result and hands off two parts. The optional payment method goes
 * to buildPaymentInfo, which picks an icon and a card label. The ticket list goes to mapTickets,
 * which makes one view item per ticket. The mapper keeps no state of its own beyond its two
 * injected helpers.
 */
package app.purchasedetails

import app.purchasedetails.viewdata.PaymentInfoViewData
import app.purchasedetails.viewdata.PurchaseDetailsViewData
import app.purchasedetails.viewdata.PurchaseTicketViewData
import app.resources.AppDrawables
import app.resources.StringResources
import com.obvovik.core.domain.model.PaymentMethod
import com.obvovik.core.domain.model.PaymentType
import com.obvovik.core.domain.model.PurchaseDetails
import com.obvovik.core.domain.model.PurchaseDetailsTicket
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil

internal class PurchaseDetailsMapper(
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
) {

    /**
     * Several fields are renamed on the way: orderId becomes purchaseReference, amount becomes
     * totalPrice, and downloadTicketsRefLink becomes refundLink. The creation time is formatted
     * through dateTimeUtil.
     */
    fun mapPurchaseDetails(purchaseDetails: PurchaseDetails): PurchaseDetailsViewData =
        PurchaseDetailsViewData(
            purchaseReference = purchaseDetails.orderId,
            orderIdRaw = purchaseDetails.orderIdRaw,
            totalPrice = purchaseDetails.amount,
            purchaseDate = dateTimeUtil.formatDateTime(purchaseDetails.createdAt),
            fulfilment = purchaseDetails.fulfilment,
            paymentInfo = buildPaymentInfo(purchaseDetails.paymentMethod),
            tickets = mapTickets(purchaseDetails.tickets),
            downloadLink = purchaseDetails.downloadLink,
            refundLink = purchaseDetails.downloadTicketsRefLink,
            email = purchaseDetails.primaryEmail,
            additionalEmail = purchaseDetails.additionalEmail,
        )

    /**
     * A null paymentMethod gives null, so paymentInfo is null in that case too. The when over type
     * has no else branch, so each listed PaymentType maps to its own drawable.
     */
    private fun buildPaymentInfo(paymentMethod: PaymentMethod?): PaymentInfoViewData? {
        return paymentMethod?.let {
            // Keeps the trailing four characters of last4
            val lastFour = it.last4.takeIf { it.isNotEmpty() }?.takeLast(4)
            PaymentInfoViewData(
                iconRes = when (it.type) {
                    PaymentType.MASTERCARD -> AppDrawables.mastercard
                    PaymentType.VISA -> AppDrawables.visa
                    PaymentType.MAESTRO -> AppDrawables.maestro
                    PaymentType.DISCOVER -> AppDrawables.discover
                    PaymentType.CREDIT_CARD -> AppDrawables.creditCard
                    PaymentType.APPLE_PAY -> AppDrawables.applePay
                    PaymentType.GOOGLE_PAY -> AppDrawables.googlePay
                    PaymentType.PAYPAL -> AppDrawables.paypal
                },
                cardLabel = when {
                    // An empty last4 has already become null, so empty and blank values both give
                    // an empty label. For example, "123456" gives lastFour "3456", which is passed
                    // to the cardEndingIn string.
                    lastFour.isNullOrBlank() -> ""
                    else -> resourceUtil.getString(StringResources.cardEndingIn, lastFour)
                },
            )
        }
    }


    /**
     * The mapping is one to one and keeps list order, and an empty list gives an empty list. For
     * example, passengerType becomes ticketType and validTo becomes validity.
     */
    private fun mapTickets(tickets: List<PurchaseDetailsTicket>): List<PurchaseTicketViewData> {
        return tickets.map { ticket ->
            PurchaseTicketViewData(
                ticketType = ticket.passengerType,
                ticketName = ticket.name,
                quantity = ticket.amount,
                status = ticket.status,
                originalPrice = ticket.price,
                validity = ticket.validTo,
                downloadUrl = ticket.link,
                promoCode = ticket.promoCode,
                discountedPrice = ticket.discountedPrice,
            )
        }
    }
}
