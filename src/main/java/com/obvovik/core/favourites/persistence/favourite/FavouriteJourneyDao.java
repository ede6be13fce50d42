/*
 * Room DAO for the saved-journey table, with FavouriteJourneyTypeConverters applied to map entity
 * fields to columns. Lookups and deletes by id use the journeyId column. Flowable reads re-emit
 * when the table changes, Completable writes run when subscribed, and clearTable is a blocking
 * call.
 */
package com.obvovik.core.favourites.persistence.favourite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
@TypeConverters({FavouriteJourneyTypeConverters.class})
public interface FavouriteJourneyDao {

    // Declared with a raw Flowable, so the emitted type is not stated at the call site.
    @Query("SELECT * FROM FavouriteJourneyEntity WHERE journeyId = :id")
    Flowable getById(@NotNull String id);

    @Query("SELECT * FROM FavouriteJourneyEntity")
    Flowable<List<FavouriteJourneyEntity>> getAll();

    @Query("DELETE FROM FavouriteJourneyEntity WHERE journeyId = :id")
    Completable deleteById(@NotNull String id);

    // With REPLACE, adding a journey whose key already exists overwrites that row instead of
    // failing.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addFavourite(@NotNull FavouriteJourneyEntity favouriteJourneyEntity);

    @Delete
    Completable delete(@NotNull FavouriteJourneyEntity entity);

    // Runs synchronously; Room rejects it on the main thread unless the database allows
    // main-thread queries.
    @Query("DELETE FROM FavouriteJourneyEntity")
    void clearTable();
}
