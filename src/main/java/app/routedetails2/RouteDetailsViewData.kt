/*
 * Plain holder for everything known about one route: ids and names, operator, timetable PDF link,
 * and the item lists for related services, stops, polyline and PDFs. It is not itself a ListItem,
 * and origin and destination are kept as separate stop items.
 */
package app.routedetails2

import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position

data class RouteDetailsViewData(
    val id: String,
    val name: String,
    val lineName: String,
    val operator: Operator,
    val timetablePdfLink: String,
    val relatedServices: List<RouteDetailsRelatedServiceViewData>,
    val stops: List<RouteDetailsStopViewData>,
    val polyline: List<RouteDetailsPolylineViewData>,
    val origin: RouteDetailsStopViewData,
    val destination: RouteDetailsStopViewData,
    val pdfs: List<RouteDetailsPdfViewData>,
)
