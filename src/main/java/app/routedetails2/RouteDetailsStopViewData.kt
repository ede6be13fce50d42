/*
 * List item for one stop on a route, holding its name, operator and position. isDestination flags
 * the destination stop, and the item is shown with the routeDetailsStop layout.
 */
package app.routedetails2

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position

data class RouteDetailsStopViewData(
    val name: String,
    val operator: Operator,
    val position: Position,
    val isDestination: Boolean,
) : ListItem {

    override val layoutRes: Int = LayoutIds2.routeDetailsStop
}
