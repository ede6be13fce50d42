/*
 * Describes one ticket line of a stored purchase, linked to its parent purchase row by
 * purchase_id.
 */
package com.obvovik.core.purchase.persistance.purchase

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * purchase_id must refer to an existing purchase row_id, so the DAO sets it before inserting.
 * Deleting a purchase cascades to its tickets, and the index serves the lookups that load each
 * purchase's tickets.
 */
@Entity(tableName = "purchase_ticket", indices = [Index("purchase_id")],
        foreignKeys = [
            ForeignKey(childColumns = ["purchase_id"],
                    entity = PurchaseEntity::class,
                    parentColumns = ["row_id"],
                    onDelete = ForeignKey.CASCADE
            )
        ])
@Keep
data class PurchaseTicketEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0,
    @ColumnInfo(name = "passenger_type") val passengerType: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "amount") val amount: Int,
    @ColumnInfo(name = "purchase_id") var purchaseId: Long? = null
)
