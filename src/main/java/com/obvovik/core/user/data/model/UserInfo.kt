/*
 * Holds a user's names, phone, email and passengerKey, all as non-null strings.
 */
package com.obvovik.core.user.data.model

data class UserInfo(
    val firstName: String,
    val lastName: String,
    val passengerKey: String,
    val phone: String,
    val email: String
)
