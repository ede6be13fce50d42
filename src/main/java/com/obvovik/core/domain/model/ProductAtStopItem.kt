/*
 * Plain value holder for a product's catCode, name and lineId, with empty-string default
 * constants.
 */
package com.obvovik.core.domain.model

data class ProductAtStopItem(
    val catCode: String,
    val name: String,
    val lineId: String
) {
    companion object {
        const val DEFAULT_CAT_CODE = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_LINE_ID = ""
    }
}
