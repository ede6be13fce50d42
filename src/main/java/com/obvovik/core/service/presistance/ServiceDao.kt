package com.obvovik.core.service.presistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvovik.core.service.model.ServiceEntity
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The services the user opened, newest first. Saving a service again replaces its row, which
 * moves it to the front.
 */
@Dao
interface ServiceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addToHistory(service: ServiceEntity): Completable

    /**
     * A replaced row gets a new rowid, so ordering by rowid gives the most recently saved first.
     */
    @Query("SELECT * FROM ${ServiceEntity.TABLE_NAME} WHERE fromHistory = 1 ORDER BY rowid DESC LIMIT :limit")
    fun getServicesHistory(limit: Int): Maybe<List<ServiceEntity>>

    @Query("DELETE FROM ${ServiceEntity.TABLE_NAME}")
    fun clearTable()
}
