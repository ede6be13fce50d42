/*
 * Defines the Room row for one ticket: plain strings become columns, activationType goes through
 * the converters listed on the class, and the three embedded values are flattened into this
 * table's own columns.
 */
package com.obvovik.core.tickets.persistence.tickets.expired

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.QrData
import com.obvovik.core.domain.model.TicketActivationType
import com.obvovik.core.domain.model.Validity
import com.obvovik.core.tickets.persistence.tickets.ListConverter

@Entity(tableName = TicketEntity.TABLE_NAME)
@TypeConverters(
    ListConverter::class,
    PriceCurrencyConverter::class,
    TicketActivationTypeConverter::class
)
/**
 * The key is the generated rowId, not id, so two rows may share a ticket id; leaving rowId at 0
 * lets Room assign a fresh key on insert.
 */
data class TicketEntity(
    val period: String,
    val regionId: String,
    val regionName: String,
    val description: String,
    val passengerTypeName: String,
    val fulfilmentMethod: String,
    val fareId: String,
    val activationType: TicketActivationType,
    val passengerType: String,
    @Embedded
    val price: Price,
    val name: String,
    val id: String,
    val zoneCode: String,
    val zoneName: String,
    @Embedded
    val validity: Validity,
    val status: String,
    @Embedded
    val qrData: QrData,
    val createdAt: String,
    @ColumnInfo(name = "row_id")
    @PrimaryKey(autoGenerate = true)
    val rowId: Int = 0,
) {
    companion object {
        const val TABLE_NAME = "active_tickets"
    }
}
