/*
 * Describes one route service: its operator, stops, origin, destination and PDFs, plus a polyline
 * held as separate position lists. Related services nest further RouteDetails values.
 */
package com.obvovik.core.domain.model

data class RouteDetails(
    val id: String,
    val routeServiceId: String,
    var name: String,
    val lineName: String,
    val operator: Operator,
    val timetablePdfLink: String,
    val relatedServices: List<RouteDetails>,
    val stops: List<Stop>,
    val polyline: List<List<Position>>,
    val origin: Stop,
    val destination: Stop,
    val pdfs: List<RoutePdf>
) {
    companion object {
        /**
         * This is a shared placeholder whose strings are blank and whose lists are empty.
         * Data-class equality matches it only when every field is equal.
         */
        val EMPTY =
            RouteDetails(
                "",
                "",
                "",
                "",
                Operator.EMPTY_OPERATOR,
                "",
                emptyList(),
                emptyList(),
                emptyList(),
                Stop.EMPTY,
                Stop.EMPTY,
                emptyList()
            )
    }
}
