/*
 * Wraps one FareEntity, whose columns Room reads flattened through Embedded.
 */
package com.obvovik.core.tickets.persistence.tickets

import androidx.room.Embedded

data class TicketEntityWithZoneAndRegion(
    @Embedded val fareEntity: FareEntity
)
