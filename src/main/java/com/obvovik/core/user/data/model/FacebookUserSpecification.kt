/*
 * Bundles a person's name and email with their UserFacebookData in one value.
 */
package com.obvovik.core.user.data.model

import com.obvovik.core.domain.model.UserFacebookData

data class FacebookUserSpecification(
    val lastName: String,
    val firstName: String,
    val email: String,
    val userFacebookData: UserFacebookData
)
