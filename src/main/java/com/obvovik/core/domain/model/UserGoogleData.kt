/*
 * Pairs a Google user id with its ID token.
 */
package com.obvovik.core.domain.model

data class UserGoogleData(
    val userId: String,
    val idToken: String
)
