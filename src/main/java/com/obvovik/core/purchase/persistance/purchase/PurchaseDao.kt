/*
 * Writes a purchase and its tickets into Room tables and reads them back grouped. Tickets are
 * linked to their purchase through the row id that the purchase insert generates.
 */
package com.obvovik.core.purchase.persistance.purchase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class PurchaseDao {
    @Transaction
    open fun insertPurchase(purchase: PurchaseEntity, tickets: List<PurchaseTicketEntity>) {
        // This insert runs first because the tickets need the row id it returns. The @Transaction
        // undoes this row if any ticket insert fails.
        val purchaseId = insertPurchase(purchase)
        tickets.forEach {
            it.purchaseId = purchaseId
            insertTicket(it)
        }
    }

    @Transaction
    @Query(value = "SELECT * FROM purchase")
    abstract fun getPurchases(): Maybe<List<PurchaseWithTickets>>

    @Query(value = "DELETE FROM purchase")
    abstract fun clearTable(): Unit

    @Query(value = "DELETE FROM purchase")
    abstract fun clearAllPurchases(): Completable

    @Insert
    protected abstract fun insertTicket(purchaseTicket: PurchaseTicketEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertPurchase(purchase: PurchaseEntity): Long
}
