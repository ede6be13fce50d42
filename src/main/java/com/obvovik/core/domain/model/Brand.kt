/*
 * Brand record with an id, a name, a description and an Int color value.
 */
package com.obvovik.core.domain.model

data class Brand(
    val id: String,
    val name: String,
    val color: Int,
    val description: String,
)
