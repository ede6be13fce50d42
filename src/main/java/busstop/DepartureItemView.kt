/*
 * One departure-group row. The destination, line name, time and live icon come from the group. The
 * cancellation status and the service id passed to clickListener come from the group's last
 * departure. A cancelled service shows the cancelled icon and label and hides the time, and a
 * running service does the reverse.
 */
package busstop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.StopDepartureItemBinding
import app.journey.landing.DepartureAdapter
import viewdata.DepartureGroup

class DepartureItemView constructor(
    context: Context,
    stopDeparturesViewData: DepartureGroup,
    clickListener: (serviceId: String) -> Unit,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: StopDepartureItemBinding =
        StopDepartureItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // last() throws NoSuchElementException on an empty list, so every group must carry at
        // least one departure.
        stopDeparturesViewData
            .departures
            .last()
            .run {
                val isCancelledService =
                    this.status == DepartureAdapter.DepartureStatus.CANCELLED
                val serviceId = this.serviceId
                with(binding) {
                    destination.text = stopDeparturesViewData.destination
                    lineName.text = stopDeparturesViewData.lineName
                    liveIcon.visibility = if (stopDeparturesViewData.isLive) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    stopDeparturesDepartureTime.text = stopDeparturesViewData.time
                    cancelledIcon.visibility = if (isCancelledService) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    stopDeparturesDepartureTime.visibility = if (isCancelledService) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    stopDepartureCancelled.visibility = if (isCancelledService) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The listener uses the service id captured above, so it sends the last
                    // departure's id even if the group changes later.
                    rootView.setOnClickListener {
                        clickListener(serviceId)
                    }
                }
            }
    }
}
