/*
 * Logged-in user profile, stored as a Room row keyed by email and mapped to JSON keys through Gson
 * SerializedName annotations.
 */
package com.obvovik.core.favourites.persistence.user

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "verified" is stored in column emailVerified, the only field whose column name
 * differs from its key. Because email is the primary key, inserting the same email with REPLACE
 * overwrites that row.
 */
@Keep
@Entity(tableName = "logged_in_user")
data class UserEntity(
    @SerializedName("email")
    @ColumnInfo(name = "email")
    @PrimaryKey
    val email: String,
    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String,
    @SerializedName("firstName")
    @ColumnInfo(name = "firstName")
    val firstName: String,
    @SerializedName("lastName")
    @ColumnInfo(name = "lastName")
    val lastName: String,
    @SerializedName("phone")
    @ColumnInfo(name = "phone")
    val phone: String,
    @SerializedName("passengerType")
    @ColumnInfo(name = "passengerType")
    val passengerType: String,
    @SerializedName("isSocialLogin")
    @ColumnInfo(name = "isSocialLogin")
    val isSocialLogin: Boolean,
    @SerializedName("verified")
    @ColumnInfo(name = "emailVerified")
    val verified: Boolean,
)
