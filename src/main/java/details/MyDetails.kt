package details

import com.obvovik.core.domain.model.PassengerType

/** The user's details as the edit form shows them; no passenger type when none is saved. */
data class MyDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val passengerType: PassengerType?
)
