package mapper

import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.UserDetails
import viewdata.ReviewDetails

/** Maps the user and the app's passenger types to the lines the my-details screen shows. */
class LocationDataSource {

    fun map(details: UserDetails, config: AppConfig): ReviewDetails = ReviewDetails(
        firstField = "${details.firstName} ${details.lastName}".trim(),
        secondField = details.email,
        thirdField = details.phone,
        fourthField = config.passengerTypes.firstOrNull { it.passengerKey == details.passengerKey }?.name
            ?: details.passengerKey
    )
}
