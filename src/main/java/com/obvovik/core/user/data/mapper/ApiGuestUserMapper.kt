/*
 * Builds the API email-check model from a guest user specification, carrying over only its email.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiCheckEmail
import com.obvovik.core.user.data.model.GuestUserSpecification

class ApiGuestUserMapper {
    fun convertGuestUserSpecificationToApiCheckGuestEmail(guestUserSpecification: GuestUserSpecification) = ApiCheckEmail(email = guestUserSpecification.email)
}
