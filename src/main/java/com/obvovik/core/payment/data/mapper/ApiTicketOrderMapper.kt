/*
 * Converts between the payment API models and the domain models in both directions. Incoming
 * orders go through convertApiTicketOrderToTicketOrder, which fills every missing field with an
 * empty or default value and delegates the fulfilment, each ticket, its validity and its prices to
 * the helpers and the injected price mapper. Outgoing orders go through
 * createApiTicketOrderRequest, which builds one request item per domain order item and attaches
 * the buyer's email and any applied promo codes.
 */
package com.obvovik.core.payment.data.mapper

import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiFulfilment
import com.obvovik.core.data.model.ApiPassengerDetails
import com.obvovik.core.data.model.ApiTicketItem
import com.obvovik.core.data.model.ApiTicketOrder
import com.obvovik.core.data.model.ApiTicketOrderRequest
import com.obvovik.core.data.model.ApiValidity
import com.obvovik.core.domain.model.AppliedPromoCode
import com.obvovik.core.domain.model.Fulfilment
import com.obvovik.core.domain.model.OrderItemsItem
import com.obvovik.core.domain.model.TicketItem
import com.obvovik.core.domain.model.TicketOrder
import com.obvovik.core.domain.model.Validity
import com.obvovik.core.user.data.model.ApiAppliedPromoCode
import com.obvovik.core.user.data.model.ApiOrderItemsItem

class ApiTicketOrderMapper(private val apiPriceMapper: ApiPriceMapper) {

    /**
     * Fields are mapped one by one with fallbacks, for example a null numberOfTrips becomes 0, a
     * null daysValid becomes Validity.DEFAULT_DAYS_VALID and a null isValidOnHolidays becomes
     * false.
     */
    private fun convertApiValidityToValidity(apiValidity: ApiValidity?): Validity {
        // The result is not used: a missing validity is still built from the defaults below
        if (apiValidity == null) Validity.EMPTY_VALIDITY
        return Validity(
            apiValidity?.activateBefore.orEmpty(),
            apiValidity?.validFrom.orEmpty(),
            apiValidity?.validTo.orEmpty(),
            apiValidity?.activeTo.orEmpty(),
            apiValidity?.numberOfTrips ?: 0,
            apiValidity?.numberOfTripsUsed ?: 0,
            apiValidity?.daysValid ?: Validity.DEFAULT_DAYS_VALID,
            apiValidity?.timeValid ?: Validity.DEFAULT_TIME_VALID,
            apiValidity?.isValidOnHolidays ?: false
        )
    }

    private fun convertApiFulfilmentToFulfilment(apiFulfilment: ApiFulfilment?): Fulfilment {
        if (apiFulfilment == null) return Fulfilment.EMPTY_FULFILMENT
        // A fulfilment without a type is treated as an mticket
        return Fulfilment(type = apiFulfilment.type ?: "mticket")
    }

    /**
     * A null list gives an empty list. The arguments are positional, so their order must match the
     * TicketItem constructor exactly.
     */
    private fun convertApiTicketItemToTicketItem(apiTicketItems: List<ApiTicketItem>?): List<TicketItem> {
        return apiTicketItems.orEmpty().map { apiTicketItem ->
            apiTicketItem.run {
                TicketItem(
                    period.orEmpty(),
                    regionName.orEmpty(),
                    description.orEmpty(),
                    passengerTypeName.orEmpty(),
                    fulfilmentMethod.orEmpty(),
                    fareId.orEmpty(),
                    passengerType.orEmpty(),
                    apiPriceMapper.convertApiPriceToPrice(price),
                    name.orEmpty(),
                    id.orEmpty(),
                    zoneName.orEmpty(),
                    convertApiValidityToValidity(validity),
                    status.orEmpty()
                )
            }
        }
    }

    private fun convertAppliedPromoCodeToApiAppliedPromoCodes(appliedPromoCodes: List<AppliedPromoCode>): List<ApiAppliedPromoCode> {
        return appliedPromoCodes.map {
            ApiAppliedPromoCode(it.promoCode, it.discountedPrice)
        }
    }

    /**
     * Every item gets the same passenger email. A null or empty promo code list is sent as null
     * rather than as an empty list.
     */
    private fun convertOrderItemsToApiOrderItems(
        orderItemItems: List<OrderItemsItem>,
        passengerEmail: String
    ): List<ApiOrderItemsItem> {
        return orderItemItems.map { orderItemsItem ->
            orderItemsItem.run {
                ApiOrderItemsItem(
                    fareId,
                    count,
                    price,
                    ApiPassengerDetails(
                        passengerEmail
                    ),
                    promoCodes?.takeIf { it.isNotEmpty() }?.let {
                        convertAppliedPromoCodeToApiAppliedPromoCodes(it)
                    }
                )
            }
        }
    }

    /**
     * A null order gives TicketOrder.EMPTY_TICKET_ORDER. Otherwise missing strings become empty,
     * and the price, fulfilment and tickets go through their own converters.
     */
    fun convertApiTicketOrderToTicketOrder(apiTicketOrder: ApiTicketOrder?): TicketOrder {
        return apiTicketOrder?.run {
            TicketOrder(
                orderId.orEmpty(),
                status.orEmpty(),
                createdAt.orEmpty(),
                apiPriceMapper.convertApiPriceToPrice(price),
                convertApiFulfilmentToFulfilment(fulfilment),
                convertApiTicketItemToTicketItem(tickets)
            )
        } ?: TicketOrder.EMPTY_TICKET_ORDER
    }

    fun createApiTicketOrderRequest(
        nonceToken: String,
        email: String,
        hasReceiptEmailBeenAdded: Boolean,
        orderItems: List<OrderItemsItem>
    ): ApiTicketOrderRequest {
        // The email always goes into every item's passenger details. It is only sent as the
        // guest email when one was added; otherwise guestEmail is null.
        return ApiTicketOrderRequest(
            paymentClientNonce = nonceToken,
            guestEmail = email.takeIf { hasReceiptEmailBeenAdded },
            orderItems = convertOrderItemsToApiOrderItems(orderItems, email)
        )
    }

}
