/*
 * Holds the display fields of one fare, along with mutable selection state that can change after
 * creation: guest flag, activation, quantity, media code and discounted price. EMPTY supplies a
 * placeholder instance.
 */
package app.math.ops

import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.Validity

data class FareViewData(
    val id: Int,
    val fareId: String,
    val productId: String,
    val name: String,
    val period: String,
    val description: String,
    val price: Price,
    val regionAndZoneName: String,
    val validity: Validity,
    val passengerType: PassengerType,
    var isGuestAllowed: Boolean,
    var shouldBeActivated: Boolean = false,
    var quantity: Int = 0,
    var mediaCode: String? = null,
    var discountedPrice: Price? = null,
    val mTicket: Boolean = false
) {
    companion object {
        private val emptyPrice = Price.EMPTY_PRICE
        private val emptyValidity = Validity.EMPTY_VALIDITY
        private val emptyPassengerType = PassengerType.EMPTY_PASSENGER
        /**
         * Placeholder fare with id -1, blank strings, and the empty price, validity and passenger
         * type. The omitted trailing arguments leave mediaCode and discountedPrice null and
         * mTicket false.
         */
        val EMPTY = FareViewData(
            -1, "",
            "", "",
            "", "",
            emptyPrice, "",
            emptyValidity, emptyPassengerType, false,
            false, 0
        )
    }
}
