/*
 * Builds the domain PurchaseDetails for one order from the API response. The public entry point
 * hands each part of the response to a private converter: prices go through ApiPriceMapper, times
 * through DateTimeUtil and ticket statuses through ApiTicketMapper. Fulfilment, payment method and
 * tickets are mapped here, with fallbacks for absent or unknown values. The caller supplies the
 * passenger types that each ticket's passenger key is resolved against.
 */
package com.obvovik.core.purchase.data.mapper

import org.threeten.bp.OffsetDateTime
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiPurchaseDetailsResponse
import com.obvovik.core.data.model.ApiPurchaseDetailsTicket
import com.obvovik.core.data.model.ApiPurchaseFulfilment
import com.obvovik.core.data.model.ApiPurchaseFulfilmentType
import com.obvovik.core.data.model.ApiPurchasePaymentMethod
import com.obvovik.core.data.model.ApiPurchasePostageType
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.PaymentMethod
import com.obvovik.core.domain.model.PaymentType
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.PurchaseDetails
import com.obvovik.core.domain.model.PurchaseDetailsTicket
import com.obvovik.core.domain.model.PurchaseFulfilment
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.util.DateTimeUtil

class ApiPurchaseDetailsMapper(
    private val priceMapper: ApiPriceMapper,
    private val dateTimeUtil: DateTimeUtil,
    private val apiTicketMapper: ApiTicketMapper
) {
    /**
     * Resolves the payment type in two passes. The instrument name picks a wallet, and only a
     * CreditCard instrument is refined by its card brand. Anything unmatched, null included, stays
     * CREDIT_CARD: ("CreditCard", "Visa") gives VISA, while ("CreditCard", "Amex") gives
     * CREDIT_CARD.
     */
    private fun convertApiPaymentInstrumentTypeToPaymentType(
        paymentInstrumentType: String?,
        type: String?
    ): PaymentType {

        var paymentType = PaymentType.CREDIT_CARD

        when (paymentInstrumentType) {
            PAYPAL -> {
                paymentType = PaymentType.PAYPAL
            }
            // Both PayPal instrument names map to the same PAYPAL type.
            PAYPAL_HERE -> {
                paymentType = PaymentType.PAYPAL
            }
            APPLE_PAY -> {
                paymentType = PaymentType.APPLE_PAY
            }
            // The API sends this instrument as "AndroidPay", and it maps to GOOGLE_PAY.
            GOOGLE_PAY -> {
                paymentType = PaymentType.GOOGLE_PAY
            }
        }

        if (paymentInstrumentType == CREDIT_CARD) {
            when (type) {
                MASTERCARD -> paymentType = PaymentType.MASTERCARD
                VISA -> paymentType = PaymentType.VISA
                MAESTRO -> paymentType = PaymentType.MAESTRO
                DISCOVER -> paymentType = PaymentType.DISCOVER
            }
        }
        return paymentType
    }

    /**
     * A response without a payment method gives null, not a default method; a missing last4
     * becomes an empty string.
     */
    private fun convertApiPaymentMethodToPaymentMethod(apiPaymentMethod: ApiPurchasePaymentMethod?): PaymentMethod? {
        if (apiPaymentMethod == null) {
            return null
        }
        return PaymentMethod(
            convertApiPaymentInstrumentTypeToPaymentType(
                apiPaymentMethod.paymentInstrumentType,
                apiPaymentMethod.type
            ), apiPaymentMethod.last4.orEmpty()
        )
    }

    /**
     * Unknown or absent fulfilment types fall back to M_TICKET, and unknown or absent postage
     * types fall back to EMPTY. A missing postage cost or refund amount becomes 0.0.
     */
    private fun convertApiPurchaseFulfilmentToPurchaseFulfilment(apiPurchaseFulfilment: ApiPurchaseFulfilment): PurchaseFulfilment {
        // with(Price) brings Price's companion into scope so that its toEnumFromString extension
        // can be called. The resulting currency is shared by the postage price and the refund
        // price.
        val currency = with(Price) { apiPurchaseFulfilment.refundCurrency.toEnumFromString() }
        val type = when (apiPurchaseFulfilment.type) {
            ApiPurchaseFulfilmentType.PRINT_AT_HOME -> PurchaseFulfilment.PurchaseFulfilmentType.PRINT_AT_HOME
            ApiPurchaseFulfilmentType.PAPER -> PurchaseFulfilment.PurchaseFulfilmentType.PAPER
            else -> PurchaseFulfilment.PurchaseFulfilmentType.M_TICKET
        }

        val shipping = when (apiPurchaseFulfilment.postageType) {
            ApiPurchasePostageType.POST -> PurchaseFulfilment.PurchasePostageType.POST
            ApiPurchasePostageType.SD -> PurchaseFulfilment.PurchasePostageType.SD
            else -> PurchaseFulfilment.PurchasePostageType.EMPTY
        }
        return PurchaseFulfilment(
            type,
            Price(apiPurchaseFulfilment.postageCost ?: 0.0, currency),
            Price(apiPurchaseFulfilment.refundAmount ?: 0.0, currency),
            convertShippingAddress(apiPurchaseFulfilment),
            shipping
        )
    }

    private fun convertApiTicketsToTickets(
        apiPurchaseDetailsTickets: List<ApiPurchaseDetailsTicket>,
        passengerTypes: List<PassengerType>
    ): List<PurchaseDetailsTicket> {
        return apiPurchaseDetailsTickets.map { ticket ->
            val validTo = ticket.validTo?.let { it ->
                val dateTimeValidTo: OffsetDateTime? = dateTimeUtil.parseOffsetDateTime(it)
                dateTimeValidTo!!
                dateTimeUtil.formatOffsetDateToStringWithTimeDateMonthYearFormatted(dateTimeValidTo)
                    ?: ""
            }.orEmpty()
            // Takes the first passenger type whose passengerKey equals the ticket's passenger
            // type, or DEFAULT_PASSENGER if none does. With an empty passengerTypes list, every
            // ticket gets the default.
            val resolvedPassengerType = passengerTypes.find { it.passengerKey == ticket.passengerType } ?: PassengerType.DEFAULT_PASSENGER
            PurchaseDetailsTicket(
                resolvedPassengerType,
                ticket.name,
                ticket.amount,
                apiTicketMapper.convertStatusToTicketStatus(ticket.status),
                priceMapper.convertApiPriceToPrice(ticket.price),
                validTo,
                ticket.link,
                priceMapper.convertApiPriceToPrice(ticket.discountedPrice),
                ticket.promoCode
            )
        }
    }

    /**
     * Returns null when the first address line is absent. Otherwise address1, address2 and town
     * each go on their own line, county and country share one line, and the postcode comes last.
     */
    private fun convertShippingAddress(apiPurchaseFulfilment: ApiPurchaseFulfilment): String? =
        apiPurchaseFulfilment.shippingAddress1?.let {
            apiPurchaseFulfilment.shippingAddress1 + ",\n" +
                    apiPurchaseFulfilment.shippingAddress2 + ",\n" +
                    apiPurchaseFulfilment.shippingTown + ",\n" +
                    apiPurchaseFulfilment.shippingCounty + ", " +
                    apiPurchaseFulfilment.shippingCountry + ",\n" +
                    apiPurchaseFulfilment.shippingPostCode
        }

    fun convertApiPurchaseDetailsToPurchaseDetails(
        purchaseDetails: ApiPurchaseDetailsResponse,
        passengerTypes: List<PassengerType>
    ): PurchaseDetails {
        return PurchaseDetails(
            purchaseDetails.purchase.orderId,
            purchaseDetails.purchase.publicOrderId ?: purchaseDetails.purchase.orderId,
            priceMapper.convertApiPriceToPrice(purchaseDetails.purchase.amount),
            dateTimeUtil.parsePurchaseTime(purchaseDetails.purchase.createdAt),
            convertApiPurchaseFulfilmentToPurchaseFulfilment(purchaseDetails.purchase.fulfilment),
            convertApiPaymentMethodToPaymentMethod(purchaseDetails.paymentMethod),
            convertApiTicketsToTickets(purchaseDetails.purchase.tickets, passengerTypes),
            purchaseDetails.downloadPdfLink,
            purchaseDetails.downloadTicketsRefLink,
            purchaseDetails.primaryEmail,
            purchaseDetails.additionalEmail
        )
    }

    companion object {

        /**
         * These strings must match the API's instrument and brand values exactly, case included.
         */
        private const val PAYPAL = "PayPal"
        private const val PAYPAL_HERE = "PayPalHere"
        private const val GOOGLE_PAY = "AndroidPay"
        private const val APPLE_PAY = "ApplePay"
        private const val CREDIT_CARD = "CreditCard"
        private const val MAESTRO = "Maestro"
        private const val MASTERCARD = "MasterCard"
        private const val VISA = "Visa"
        private const val DISCOVER = "Discover"
    }
}
