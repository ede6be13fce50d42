/*
 * Describes how one purchase is fulfilled: delivery type, postage cost and kind, refund amount and
 * an optional shipping address. Each enum constant carries a string resource id for its label.
 */
package com.obvovik.core.domain.model

import androidx.annotation.StringRes
import com.obvovik.core.AppResourceIds

data class PurchaseFulfilment(
    val type: PurchaseFulfilmentType,
    val postageCost: Price,
    val refundAmount: Price,
    val shippingAddress: String?,
    val postageType: PurchasePostageType
) {

    enum class PurchaseFulfilmentType(@StringRes val value: Int) {
        M_TICKET(AppResourceIds.string.m_ticket),
        PRINT_AT_HOME(AppResourceIds.string.print_at_home),
        PAPER(AppResourceIds.string.paper),
        /**
         * Both EMPTY constants show the unknown label.
         */
        EMPTY(AppResourceIds.string.unknown)
    }

    enum class PurchasePostageType(@StringRes val value: Int) {
        POST(AppResourceIds.string.paper_post),
        SD(AppResourceIds.string.paper_sd),
        EMPTY(AppResourceIds.string.unknown),
    }
}
