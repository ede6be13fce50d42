package com.obvovik.core.purchase.persistance.purchase

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.domain.model.Price
import com.obvovik.core.tickets.persistence.tickets.ListConverter
import com.obvovik.core.tickets.persistence.tickets.expired.PriceCurrencyConverter

/**
 * booking_id is unique, so inserting a purchase with an existing booking id replaces that row
 * under the DAO's REPLACE strategy.
 */
@Entity(tableName = "purchase", indices = [Index(value = arrayOf("booking_id"), unique = true)])
@TypeConverters(
    ListConverter::class,
    PriceCurrencyConverter::class
)
@Keep
data class PurchaseEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long = 0L,
    @ColumnInfo(name = "booking_id") val bookingId: String,
    @Embedded val totalAmount: Price,
    @ColumnInfo(name = "date") val date: Long?
)
