/*
 * Mutable record pairing an id with the time of its last code request.
 */
package com.obvovik.core.domain.model

import org.threeten.bp.OffsetDateTime

class TicketRequestTime(
    var id: String,
    var lastCodeRequestTime: OffsetDateTime
)
