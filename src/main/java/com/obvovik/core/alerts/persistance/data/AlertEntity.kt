/*
 * Room row for one alert in global_alerts, keyed by id; the list columns go through ListConverter,
 * and dismissed is mutable so a row can be flagged and written back.
 */
package com.obvovik.core.alerts.persistance.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.tickets.persistence.tickets.ListConverter

@Keep
@Entity(tableName = AlertEntity.TABLE_NAME)
@TypeConverters(ListConverter::class)
data class AlertEntity(
    val severity: String,
    val isBanner: Boolean,
    val regionId: List<String>,
    val channel: List<String>,
    @PrimaryKey val id: String,
    val type: String,
    val title: String,
    val message: String,
    var dismissed: Boolean
) {

    companion object {
        const val TABLE_NAME = "global_alerts"
    }
}
