package com.obvovik.core.domain.model

import datetime.DateTime

/**
 * Both fields are var, so an instance can be updated in place.
 */
class TicketRequestTime(
    var id: String,
    var lastCodeRequestTime: DateTime
)
