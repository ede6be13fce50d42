package com.obvovik.core.tickets.persistence.tickets;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import org.jetbrains.annotations.NotNull;

/**
 * Data access object for the fares in basket table.
 */
@Dao
public abstract class FareDao {

    /**
     * Insert a fare in the database. If the fare already exists, replace it.
     *
     * @param fare the fare to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NotNull
    public abstract Completable insertFare(@NotNull final FareEntity fare);

    /**
     * Delete one fare with the given fare ID and zone ID.
     *
     * @param fareId the fare id
     * @param zoneId the zone id
     * @return a single with the number of corresponding rows deleted
     */
    @Query("DELETE FROM fares_in_basket WHERE row_id IS (SELECT row_id FROM fares_in_basket WHERE fareId = :fareId AND zone_id = :zoneId LIMIT 1)")
    @NotNull
    public abstract Single<Integer> deleteFare(@NotNull final String fareId, @NotNull final String zoneId);

    /**
     * Delete the fare with the given row ID.
     *
     * @param id the row id
     */
    @Query("DELETE FROM fares_in_basket WHERE row_id = :id")
    @NotNull
    public abstract Completable deleteFareWithId(final int id);

    /**
     * Clear all fares from the database.
     */
    @Query("DELETE FROM fares_in_basket")
    public abstract void clearTable();

    /**
     * Gets the fares with the specified zone Id in basket.
     */
    @Query("SELECT * FROM fares_in_basket WHERE zone_id=:zoneId")
    @NotNull
    public abstract Maybe<List<TicketEntityWithZoneAndRegion>> getFaresWithZoneAndRegionInBasket(@NotNull String zoneId);

    /**
     * Gets all fares in basket, emitting on every change.
     */
    @Query("SELECT * FROM fares_in_basket")
    @NotNull
    public abstract Flowable<List<TicketEntityWithZoneAndRegion>> getFaresWithZoneAndRegionInBasketUpdates();

    /**
     * Runs the same query as the updates method above, returning every row in fares_in_basket.
     * Despite the name, no zone or region filter applies.
     */
    @Query("SELECT * FROM fares_in_basket")
    @NotNull
    public abstract Maybe<List<TicketEntityWithZoneAndRegion>> getFaresWithZoneAndRegionInBasket();

    /**
     * Clear all fares from the database.
     */
    @Query("DELETE FROM fares_in_basket")
    @NotNull
    public abstract Completable clearAllFares();
}
