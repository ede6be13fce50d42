/*
 * Pairs an endpoint with a section; the companion constants hold blank values.
 */
package com.obvovik.core.domain.model

data class Screen(
    val endpoint: String,
    val section: String
) {
    companion object {
        const val EMPTY_ENDPOINT = ""
        const val EMPTY_SECTION = ""
    }
}
