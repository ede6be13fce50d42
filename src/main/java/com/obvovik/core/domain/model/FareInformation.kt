/*
 * Pairs a title with its body text, plus default constants.
 */
package com.obvovik.core.domain.model

data class FareInformation(val body: String, val title: String) {
    companion object {
        const val DEFAULT_BODY = ""
        const val DEFAULT_TITLE = ""
    }
}
