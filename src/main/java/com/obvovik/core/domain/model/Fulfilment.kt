/*
 * Wraps a fulfilment type string; the empty instance carries "mticket", not a blank type.
 */
package com.obvovik.core.domain.model

data class Fulfilment(
        val type: String
) {
        companion object {
                const val DEFAULT_TYPE = "mticket"
                val EMPTY_FULFILMENT = Fulfilment(DEFAULT_TYPE)
        }
}
