/*
 * Room DAO for stored locations. Every query filters on location_type and userEmail, so one table
 * holds rows of several types for several users. The finders return plain lists and run
 * synchronously on the calling thread; writes return Completable and findByName returns Maybe.
 * Name searches wrap the search text in % wildcards, so a fragment matches anywhere in the name.
 */
package com.obvovik.core.favourites.persistence.favourite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.obvovik.core.domain.model.LocationType;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import org.jetbrains.annotations.NotNull;

@Dao
@TypeConverters({FavouriteLocationTypeConverters.class})
public interface FavouriteLocationDao {

    // Plain @Insert uses Room's default ABORT strategy, so a row that clashes with an existing key
    // fails the Completable with a constraint error.
    @Insert
    Completable addFavourite(@NotNull FavouriteLocationEntity favouriteLocationEntity);

    // Newest here means highest row_id, while the substring search orders by create_time. With
    // limit 5, the five rows inserted last for that type and user come back.
    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail ORDER BY row_id DESC LIMIT :limit")
    List<FavouriteLocationEntity> findByTypeOrderByNewest(@NotNull LocationType locationType, int limit, @NotNull String userEmail);

    // The pattern is built as '%' || search || '%'. For search 'park', a name 'Hyde Park' matches,
    // since SQLite LIKE ignores ASCII case by default.
    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail AND name LIKE '%' || :search || '%' ORDER BY create_time DESC LIMIT :limit")
    List<FavouriteLocationEntity> findBySubstringOrderByNewest(@NotNull LocationType locationType, @NotNull String userEmail, int limit, @NotNull String search);

    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail ORDER BY name ASC LIMIT :limit")
    List<FavouriteLocationEntity> findByTypeOrderByName(@NotNull LocationType locationType, int limit, @NotNull String userEmail);

    // Unlike findByTypeOrderByName, this has no LIMIT, so every row of the type for that user is
    // returned.
    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail ORDER BY name")
    List<FavouriteLocationEntity> findAllByTypeOrderByName(@NotNull LocationType locationType, @NotNull String userEmail);

    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail AND  name LIKE '%' || :search || '%' ORDER BY name ASC LIMIT :limit")
    List<FavouriteLocationEntity> findBySubstringOrderByName(@NotNull LocationType locationType, @NotNull String userEmail, int limit, @NotNull String search);

    // The id must match together with type and user, so a row with the same id under another type
    // or user is left in place.
    @Query("DELETE FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail AND id = :id")
    Completable deleteByTypeAndId(@NotNull LocationType locationType, @NotNull String userEmail, @NotNull String id);

    // Removes all of one user's rows of the given type in a single statement.
    @Query("DELETE FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail")
    Completable deleteByType(@NotNull LocationType locationType, @NotNull String userEmail);

    // Keeps only the newest `limit` rows of the filter type; other rows of the given type are removed.
    @Query("DELETE FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail AND row_id NOT IN (SELECT row_id FROM FavouriteLocationEntity WHERE location_type = :filterLocationType AND userEmail = :userEmail ORDER BY create_time DESC LIMIT :limit)")
    Completable deleteIfMoreThanLimit(@NotNull LocationType locationType, @NotNull LocationType filterLocationType, int limit, @NotNull String userEmail);

    // LIMIT 1 on an exact name makes the Maybe complete empty when nothing matches, and emit one
    // arbitrary row when several share the name.
    @Query("SELECT * FROM FavouriteLocationEntity WHERE location_type = :locationType AND userEmail = :userEmail AND name = :search LIMIT 1")
    Maybe<FavouriteLocationEntity> findByName(@NotNull LocationType locationType, @NotNull String userEmail, @NotNull String search);

    // @Delete matches the row by the entity's primary key; its other field values do not affect
    // which row is removed.
    @Delete
    Completable delete(@NotNull FavouriteLocationEntity favouriteLocationEntity);

    // Blocking and not scoped by user: it empties the whole table, so it must run off the main
    // thread.
    @Query("DELETE FROM FavouriteLocationEntity")
    void clearTable();
}
