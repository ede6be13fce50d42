/*
 * List item for one named PDF and its URL, shown with the routeDetailsPdf layout.
 */
package app.routedetails2

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem

data class RouteDetailsPdfViewData(
    val name: String,
    val url: String,
) : ListItem {

    override val layoutRes: Int = LayoutIds2.routeDetailsPdf
}
