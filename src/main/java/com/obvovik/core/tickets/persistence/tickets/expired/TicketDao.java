package com.obvovik.core.tickets.persistence.tickets.expired;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import n8.b_2;
import n8.j_2;

import org.jetbrains.annotations.NotNull;

/**
 * Room supplies the body of each abstract method from its annotation.
 */
@Dao
public abstract class TicketDao {

    @Query("DELETE FROM active_tickets")
    public abstract void clearTable();

    /**
     * Rows whose key is already stored keep their old values; only new keys are added.
     */
    @NotNull
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract b_2 insertTickets(@NotNull List<TicketEntity> ticketEntities);

    /**
     * A stored row with the same key is overwritten by this one.
     */
    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract b_2 insertTicket(@NotNull TicketEntity ticketEntity);

    @NotNull
    @Query("DELETE FROM active_tickets WHERE id = :id")
    public abstract b_2 deleteById(@NotNull String id);

    @NotNull
    @Query("SELECT * FROM active_tickets")
    public abstract j_2<List<TicketEntity>> getExpiredTickets();

    @NotNull
    @Query("SELECT * FROM active_tickets WHERE id = :id")
    public abstract j_2<TicketEntity> getExpiredTickets(@NotNull String id);

    /**
     * Same delete as clearTable, but returned as b_2 instead of void.
     */
    @NotNull
    @Query("DELETE FROM active_tickets")
    public abstract b_2 clearAllTickets();
}
