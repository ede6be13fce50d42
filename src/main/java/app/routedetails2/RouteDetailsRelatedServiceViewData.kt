/*
 * List item for a related service. isSelected is a var that can change after creation, and as a
 * constructor property it counts in equals and hashCode.
 */
package app.routedetails2

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem

data class RouteDetailsRelatedServiceViewData(
    val id: String,
    val name: String,
    var isSelected: Boolean,
) : ListItem {
    override val layoutRes: Int = LayoutIds2.routeDetailsRelatedService
}
