/*
 * Pairs a base URL with a list of Screen entries; DEFAULT uses EMPTY_BASE_URL.
 */
package com.obvovik.core.domain.model

data class FaqLinks(
    val baseUrl: String,
    val screens: List<Screen>
) {
    companion object {
        const val EMPTY_BASE_URL = ""
        /**
         * Fallback with no screens.
         */
        val DEFAULT = FaqLinks(
            baseUrl = EMPTY_BASE_URL,
            screens = listOf()
        )
    }
}
