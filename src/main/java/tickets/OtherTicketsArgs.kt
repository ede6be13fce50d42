package tickets

import android.os.Bundle
import androidx.navigation.NavArgs

/** The passenger types screen's argument (zone_tickets_nav_graph): the journey, when it has one. */
class OtherTicketsArgs(val journeyId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OtherTicketsArgs(bundle.getString("journeyId"))
    }
}
