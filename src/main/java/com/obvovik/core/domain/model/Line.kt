package com.obvovik.core.domain.model

/**
 * The line a live service runs on, by its public name ("X5").
 */
data class Line(
    val name: String
)
