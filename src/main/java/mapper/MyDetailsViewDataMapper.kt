package mapper

import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.UserDetails
import details.MyDetails

/** Maps the user, and the app's passenger type of the user's key, to the edit form's details. */
class MyDetailsViewDataMapper {

    fun map(details: UserDetails, config: AppConfig): MyDetails = MyDetails(
        firstName = details.firstName,
        lastName = details.lastName,
        email = details.email,
        phoneNumber = details.phone,
        passengerType = config.passengerTypes.firstOrNull { it.passengerKey == details.passengerKey }
    )
}
