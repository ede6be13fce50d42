/*
 * Pairs a Facebook user id with its access token.
 */
package com.obvovik.core.domain.model

data class UserFacebookData(
    val userId: String,
    val accessToken: String
)
