/*
 * Room DAO for the logged_in_user table, where setLoggedInUser keeps at most one row.
 */
package com.obvovik.core.favourites.persistence.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLoggedInUser(userEntity: UserEntity): Completable

    @Query("DELETE FROM logged_in_user")
    abstract fun deleteLoggedInUser(): Completable

    /**
     * LIMIT 1 picks an arbitrary row; the Maybe completes empty when no user is stored.
     */
    @Query("SELECT * FROM logged_in_user LIMIT 1")
    abstract fun getLoggedInUser(): Maybe<UserEntity>

    @Query("DELETE FROM logged_in_user")
    abstract fun clearTable()

    /**
     * Delete runs before insert through andThen, so a user with a different email is not left
     * beside the new one; neither runs until subscribed.
     */
    fun setLoggedInUser(loggedInUser: UserEntity): Completable =
        deleteLoggedInUser().andThen(insertLoggedInUser(loggedInUser))
}
