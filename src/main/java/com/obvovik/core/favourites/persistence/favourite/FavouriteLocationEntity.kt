/*
 * Room entity holding one favourite location per row, tagged with the user's email and a creation
 * time. The embedded Position is flattened into this table's columns, and LocationType is stored
 * as an integer through FavouriteLocationTypeConverters.
 */
package com.obvovik.core.favourites.persistence.favourite

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position

/**
 * rowId defaults to 0 so that, with autoGenerate, Room assigns a fresh key on insert;
 * FavouriteLocationMapper relies on this default and never sets it.
 */
@Keep
@Entity
@TypeConverters(FavouriteLocationTypeConverters::class)
data class FavouriteLocationEntity constructor(
        @ColumnInfo(name = "row_id")
        @PrimaryKey(autoGenerate = true)
        val rowId: Int = 0,
        val alias: String,
        val name: String,
        val id: String,
        @Embedded
        val position: Position,
        val type: Int,
        @ColumnInfo(name = "ext_id")
        val extId: String,
        @ColumnInfo(name = "location_type")
        val locationType: LocationType,
        @ColumnInfo(name = "create_time")
        val createTime: Long,
        val userEmail: String)
