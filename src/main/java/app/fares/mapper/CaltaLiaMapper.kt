package app.fares.mapper

import com.obvovik.core.domain.model.Fare
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData

/** The fare-info sheet's content: the fare's name and description and the places its zone covers. */
class CaltaLiaMapper {
    fun map(fare: Fare, zone: Zone) = CaltaLiaViewData(fare.name, fare.description, zone.places)
}
