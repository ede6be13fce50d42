/*
 * Translates promo-code data between the domain PromoCodeTicketItem and the API request and
 * response models. Outgoing, each ticket is copied field by field into an ApiPromoCodeTicketItem,
 * and the list is wrapped with the media code in an apply request. Incoming, a single response
 * becomes one PromoCodeTicketItem.
 */
package com.obvovik.core.promocode.data.mapper

import com.obvovik.core.data.model.ApiApplyPromoCodeRequest
import com.obvovik.core.data.model.ApiPromoCodeResponse
import com.obvovik.core.data.model.ApiPromoCodeTicketItem
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.PromoCodeTicketItem

class ApiPromoCodeMapper {

    private fun convertPromoCodeTicketItemsToApiPromoCodeItems(promoCodeTickets: List<PromoCodeTicketItem>): List<ApiPromoCodeTicketItem> =
        promoCodeTickets.map { ticket ->
            ApiPromoCodeTicketItem(
                ticket.ticketName,
                ticket.price,
                ticket.id,
                ticket.mediaCode,
                ticket.region
            )
        }

    fun convertApiPromoCodeToPromoCode(apiPromoCodeResponse: ApiPromoCodeResponse) = PromoCodeTicketItem(
        apiPromoCodeResponse.id,
        apiPromoCodeResponse.ticketName,
        apiPromoCodeResponse.price,
        apiPromoCodeResponse.mediaCode,
        Price(apiPromoCodeResponse.discountedPrice, Price.DEFAULT_CURRENCY),
        apiPromoCodeResponse.error
    )

    fun createApiPromoCodeRequest(mediaCode: String, promoCodeTickets: List<PromoCodeTicketItem>) = ApiApplyPromoCodeRequest(
        convertPromoCodeTicketItemsToApiPromoCodeItems(promoCodeTickets),
        mediaCode
    )
}
