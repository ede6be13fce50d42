/*
 * Pairs a display name with a URL; EMPTY has both blank.
 */
package com.obvovik.core.domain.model

data class RoutePdf(
    var name: String,
    val url: String
) {
    companion object {
        val EMPTY = RoutePdf("", "")
    }
}
