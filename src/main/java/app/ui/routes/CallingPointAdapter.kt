package app.ui.routes

import android.view.View
import app.disruptions.DisruptionViewHolder
import app.servicedetails.ServiceDetailsStopViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter

class CallingPointAdapter(
    list: List<ServiceDetailsStopViewData> = ArrayList(),
) : ListAdapter<ServiceDetailsStopViewData>(list) {
    /**
     * Every view type is bound to a DisruptionViewHolder; viewType is not used.
     */
    override fun bindViewHolder(view: View, viewType: Int): BindableViewHolder {
        return DisruptionViewHolder(view)
    }
}
