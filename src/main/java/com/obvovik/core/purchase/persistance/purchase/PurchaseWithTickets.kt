/*
 * Query result that pairs one purchase with every ticket whose purchase_id equals its row_id.
 */
package com.obvovik.core.purchase.persistance.purchase

import androidx.room.Embedded
import androidx.room.Relation

data class PurchaseWithTickets(
    @Embedded
    val purchase: PurchaseEntity,
    @Relation(parentColumn = "row_id", entityColumn = "purchase_id")
    var tickets: List<PurchaseTicketEntity>
)
