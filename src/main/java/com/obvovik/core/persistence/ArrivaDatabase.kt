/*
 * Declares the app's Room database with nine entity tables and eight DAOs, and keeps one lazily
 * built instance for the whole process. getInstance builds it on the first call through
 * getDatabase and caches it in db. clear works only on that cached instance, so it does nothing
 * before getInstance has run. A schema version change with no migration makes Room drop and
 * recreate the whole database.
 */
package com.obvovik.core.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obvovik.core.alerts.persistance.AlertDao
import com.obvovik.core.alerts.persistance.data.AlertEntity
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationEntity
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.favourites.persistence.user.UserEntity
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao
import com.obvovik.core.purchase.persistance.purchase.PurchaseEntity
import com.obvovik.core.purchase.persistance.purchase.PurchaseTicketEntity
import com.obvovik.core.service.model.ServiceEntity
import com.obvovik.core.service.presistance.ServiceDao
import com.obvovik.core.tickets.persistence.tickets.FareDao
import com.obvovik.core.tickets.persistence.tickets.FareEntity
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao
import com.obvovik.core.tickets.persistence.tickets.expired.TicketEntity

@Database(
    entities = [
        FavouriteJourneyEntity::class,
        FavouriteLocationEntity::class,
        UserEntity::class,
        FareEntity::class,
        AlertEntity::class,
        TicketEntity::class,
        PurchaseEntity::class,
        PurchaseTicketEntity::class,
        ServiceEntity::class
    ],
    version = 19,
    exportSchema = false
)
abstract class ArrivaDatabase : RoomDatabase() {
    abstract fun favouriteJourneyDao(): FavouriteJourneyDao
    abstract fun favouriteLocationDao(): FavouriteLocationDao
    abstract fun userDao(): UserDao
    abstract fun fareDao(): FareDao
    abstract fun alertDao(): AlertDao
    abstract fun ticketDao(): TicketDao
    abstract fun purchaseDao(): PurchaseDao
    abstract fun serviceDao(): ServiceDao

    companion object {

        private const val DATABASE_NAME = "arriva-db"

        /**
         * Volatile makes a value written by one thread visible to other threads that read it
         * outside the lock in getInstance.
         */
        @Volatile
        private var db: ArrivaDatabase? = null

        private fun getDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                ArrivaDatabase::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigration()
                .build()

        /**
         * This uses double-checked locking. The unlocked read avoids taking the lock once the
         * instance exists. The second read inside synchronized stops two threads that both saw
         * null from each building a database. Only the context from the first successful call is
         * used.
         */
        fun getInstance(context: Context): ArrivaDatabase =
            db ?: synchronized(this) {
                db ?: getDatabase(context).also { db = it }
            }

        /**
         * By default favourite journeys and locations are kept, and passing true empties them as
         * well. The tables behind the other six DAOs are always emptied. If no instance has been
         * built yet, the call does nothing.
         */
        fun clear(clearFavourites: Boolean = false) {
            db?.run {
                if (clearFavourites) {
                    favouriteJourneyDao().clearTable()
                    favouriteLocationDao().clearTable()
                }
                userDao().clearTable()
                fareDao().clearTable()
                ticketDao().clearTable()
                alertDao().clearTable()
                purchaseDao().clearTable()
                serviceDao().clearTable()
            }
        }
    }
}
