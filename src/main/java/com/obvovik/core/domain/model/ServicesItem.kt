/*
 * Pairs a service name with its line id, with empty-string defaults.
 */
package com.obvovik.core.domain.model

data class ServicesItem(
    val name: String,
    val lineId: String
){
    companion object {
        const val DEFAULT_NAME: String = ""
        const val DEFAULT_LINE_ID: String = ""
    }
}
