/*
 * Groups the segments that make up one leg of a journey.
 */
package com.obvovik.core.domain.model

data class LegsItem(
        val segments: List<Segment>
)
