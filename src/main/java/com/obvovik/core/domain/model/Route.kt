/*
 * Holds a list of journeys with previous and next links and any disruptions. EMPTY and NO_CONTENT
 * are shared blank results.
 */
package com.obvovik.core.domain.model

data class Route(
    val journeys: List<Journey>,
    val previousLink: LinksItem,
    val nextLink: LinksItem,
    val disruptions: List<Disruption>,
    val isNoContent: Boolean
) {
    companion object {
        val EMPTY = Route(emptyList(), LinksItem.None, LinksItem.None, emptyList(), false)
        /**
         * This differs from EMPTY only in isNoContent, so data-class equality tells the two apart.
         */
        val NO_CONTENT = Route(emptyList(), LinksItem.None, LinksItem.None, emptyList(), true)
    }
}
