package com.obvovik.core.domain.model

data class FaqLinks(
    val baseUrl: String,
    val screens: List<Screen>
) {
    companion object {
        /**
         * Fallback with no screens. The const base URL is inlined despite its later declaration.
         */
        val DEFAULT = FaqLinks(
            baseUrl = EMPTY_BASE_URL,
            screens = listOf()
        )
        const val EMPTY_BASE_URL = ""
    }
}
