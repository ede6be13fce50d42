/*
 * Immutable holder that pairs a domain Fare with its display values, such as price text, optional
 * secondary price, quantity, zone and sale status.
 */
package com.obvovik.tickets.order.ui.model

import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.PassengerType

data class FareViewData(
    val fare: Fare,
    val fareId: String,
    val name: String,
    val price: CharSequence,
    val hasPrice: Boolean,
    val secondaryPrice: CharSequence?,
    val passengerType: PassengerType,
    val type: String,
    val zoneName: String,
    val zoneCode: String,
    val quantity: Int,
    val ticketName: String,
    val isInSale: Boolean,
    val productId: String
)
