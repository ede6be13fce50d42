/*
 * Holds a ticket's display fields as strings, plus a passenger type and a mutable quantity that
 * starts at zero.
 */
package com.obvovik.core.tickets.data.model.basket

import com.obvovik.core.domain.model.PassengerType

data class TicketViewData(
    val id: String,
    val fareId: String,
    val name: String,
    val period: String,
    val description: String,
    val price: String,
    val regionAndZoneName: String,
    val passengerType: PassengerType,
    var quantity: Int = 0,
)
