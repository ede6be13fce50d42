/*
 * Defines the Room row for one fare in the basket, which also serves as a Gson model: the
 * SerializedName keys map JSON fields onto the same properties Room writes as columns. Room
 * flattens the embedded price and validity objects into this row's own columns. It stores the list
 * in fulfilmentMethod as JSON text through ListConverter.
 */
package com.obvovik.core.tickets.persistence.tickets

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.data.model.ApiPrice
import com.obvovik.core.data.model.ApiValidity
import com.google.gson.annotations.SerializedName

/**
 * rowId defaults to 0 so that, with autoGenerate, Room assigns the key on insert; properties
 * without ColumnInfo, such as isInSale, use their property name as the column name.
 */
@Entity(
    tableName = "fares_in_basket"
)
/**
 * Registers the converters for this entity only, so a fulfilmentMethod of ["a","b"] is saved as
 * that JSON text and read back as a list.
 */
@TypeConverters(ListConverter::class)
data class FareEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Int = 0,
    @ColumnInfo(name = "zone_id")
    val zoneId: String,

    @SerializedName("fareId")
    @ColumnInfo(name = "fareId")
    val fareId: String,
    @SerializedName("productId")
    @ColumnInfo(name = "productId")
    val productId: String,
    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String,

    @Embedded
    val price: ApiPrice,
    @ColumnInfo(name = "pricePerDay")
    var pricePerDay: Double?,
    @ColumnInfo(name = "pricePerTrip")
    val pricePerTrip: Double?,
    @SerializedName("passengerType")
    @ColumnInfo(name = "passenger_type")
    val passengerType: String,
    @SerializedName("passengerTypeName")
    @ColumnInfo(name = "passenger_type_name")
    val passengerTypeName: String,
    @SerializedName("type")
    @ColumnInfo(name = "type")
    val type: String,
    @SerializedName("description")
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "period")
    @SerializedName("period")
    val period: String,
    @ColumnInfo(name = "fulfilment_method")
    @SerializedName("fulfilmentMethod")
    val fulfilmentMethod: List<String>,
    @ColumnInfo(name = "zone_name")
    @SerializedName("zoneName")
    val zoneName: String,
    @ColumnInfo(name = "region_name")
    @SerializedName("regionName")
    val regionName: String,
    @ColumnInfo(name = "is_guest_allowed")
    @SerializedName("isGuestAllowed")
    val isGuestAllowed: Boolean,
    @Embedded
    val validity: ApiValidity,
    @SerializedName("isInSale")
    val isInSale: Boolean

)
