/*
 * Bundles a person's name and email with their UserGoogleData, shaped like
 * FacebookUserSpecification.
 */
package com.obvovik.core.user.data.model

import com.obvovik.core.domain.model.UserGoogleData

data class GoogleUserSpecification(
    val lastName: String,
    val firstName: String,
    val email: String,
    val userGoogleData: UserGoogleData
)
