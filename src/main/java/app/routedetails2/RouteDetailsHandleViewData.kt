/*
 * List item holding whether a PDF is provided and the route's operator, shown with the
 * routeDetailsHandle layout.
 */
package app.routedetails2

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Operator

data class RouteDetailsHandleViewData(
    val isPdfProvided: Boolean,
    val operator: Operator,
) : ListItem {

    override val layoutRes: Int = LayoutIds2.routeDetailsHandle
}
