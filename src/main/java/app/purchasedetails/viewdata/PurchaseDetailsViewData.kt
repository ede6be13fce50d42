package app.purchasedetails.viewdata

import androidx.annotation.DrawableRes
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.PurchaseFulfilment
import com.obvovik.core.domain.model.TicketStatus

/** One purchase as its details screen shows it (from PurchaseDetailsMapper). */
data class PurchaseDetailsViewData(
    val purchaseReference: String?,
    val orderIdRaw: String,
    val totalPrice: Price,
    val purchaseDate: String,
    val fulfilment: PurchaseFulfilment,
    val paymentInfo: PaymentInfoViewData?,
    val tickets: List<PurchaseTicketViewData>,
    val downloadLink: String,
    val refundLink: String?,
    val email: String?,
    val additionalEmail: String?,
)

/** The card's icon and its "card ending in" label. */
data class PaymentInfoViewData(@DrawableRes val iconRes: Int, val cardLabel: String)

/** One ticket line of a purchase. */
data class PurchaseTicketViewData(
    val ticketType: PassengerType,
    val ticketName: String,
    val quantity: Int,
    val status: TicketStatus,
    val originalPrice: Price,
    val validity: String,
    val downloadUrl: String?,
    val promoCode: String?,
    val discountedPrice: Price?,
)
