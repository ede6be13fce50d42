/*
 * Room access to the alerts table: a per-type stream filtered on the dismissed flag, a bulk
 * insert, a full wipe and a single-row update.
 */
package com.obvovik.core.alerts.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obvovik.core.alerts.persistance.data.AlertEntity
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
abstract class AlertDao {

    /**
     * The flag is compared for equality, so true yields only dismissed rows, never all rows.
     */
    @Query("SELECT * FROM ${AlertEntity.TABLE_NAME} WHERE type = :type AND dismissed = :showDismissed")
    abstract fun getByType(type: String, showDismissed: Boolean = false): Flowable<List<AlertEntity>>
    /**
     * With IGNORE, a row whose id already exists is left as is, dismissed flag included.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(list: List<AlertEntity>): Completable
    @Query("DELETE FROM ${AlertEntity.TABLE_NAME}")
    abstract fun clearTable()
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun markAsDismissed(alert: AlertEntity): Completable
}
