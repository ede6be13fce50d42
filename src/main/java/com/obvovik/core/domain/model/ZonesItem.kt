/*
 * Immutable value pairing a code with a list of fare id strings.
 */
package com.obvovik.core.domain.model

data class ZonesItem(
    val code: String, val fareIds: List<String>
)
