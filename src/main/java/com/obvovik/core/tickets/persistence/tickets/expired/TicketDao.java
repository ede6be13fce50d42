/*
 * Room data-access object whose every query targets the active_tickets table, with Room
 * implementing each abstract method from its annotation. Completable and Maybe results run only
 * when subscribed, whereas clearTable executes immediately on the calling thread.
 */
package com.obvovik.core.tickets.persistence.tickets.expired;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import org.jetbrains.annotations.NotNull;

@Dao
public abstract class TicketDao {

    @Query("DELETE FROM active_tickets")
    public abstract void clearTable();

    /**
     * IGNORE keeps the stored row when a listed entity conflicts with it, unlike the REPLACE used
     * by insertTicket.
     */
    @NotNull
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract Completable insertTickets(@NotNull List<TicketEntity> ticketEntities);

    @NotNull
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insertTicket(@NotNull TicketEntity ticketEntity);

    @NotNull
    @Query("DELETE FROM active_tickets WHERE id = :id")
    public abstract Completable deleteById(@NotNull String id);

    @NotNull
    @Query("SELECT * FROM active_tickets")
    public abstract Maybe<List<TicketEntity>> getExpiredTickets();

    /**
     * The Maybe completes without a value when no row has this id.
     */
    @NotNull
    @Query("SELECT * FROM active_tickets WHERE id = :id")
    public abstract Maybe<TicketEntity> getExpiredTickets(@NotNull String id);

    /**
     * Same delete as clearTable, but returned as Completable instead of void.
     */
    @NotNull
    @Query("DELETE FROM active_tickets")
    public abstract Completable clearAllTickets();
}
