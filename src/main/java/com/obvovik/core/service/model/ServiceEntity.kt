/*
 * Room row of the service table, keyed by id, whose two Stop fields, origin and destination, are
 * saved as JSON text through StopsConverter.
 */
package com.obvovik.core.service.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.domain.model.Stop
import com.obvovik.core.service.StopsConverter

@Entity(tableName = ServiceEntity.TABLE_NAME)
@TypeConverters(StopsConverter::class)
data class ServiceEntity(
    @PrimaryKey val id: String,
    val name: String,
    val lineName: String,
    val origin: Stop,
    val destination: Stop,
    val fromHistory: Boolean
) {
    companion object {
        const val TABLE_NAME = "service"
    }
}
