package ticket.viewdata

import com.obvovik.core.domain.model.PassengerType

/** One bought ticket as the order confirmation lists it. */
data class TicketViewData2(
    val id: String,
    val fareId: String,
    val passengerTypeName: String,
    val validTill: String,
    val infoLink: String,
    val price: String,
    val validityZone: String,
    val passengerType: PassengerType,
)
