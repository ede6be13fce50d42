/*
 * Pairs a name with a URL; companion constants give shared empty values for both.
 */
package com.obvovik.core.domain.model

data class Content(
    val name: String,
    val url: String,
) {
    companion object {
        const val EMPTY_NAME = ""
        const val EMPTY_URL = ""
    }
}
