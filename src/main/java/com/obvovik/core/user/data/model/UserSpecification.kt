/*
 * Holds the details entered to create a user account, including three marketing consent flags.
 */
package com.obvovik.core.user.data.model

data class UserSpecification(
    val lastName: String,
    val phoneNumber: String,
    val passengerType: String?,
    val firstName: String,
    val email: String,
    val password: String,
    val marketingChecked: Boolean,
    val marketingSms: Boolean,
    val marketingInAppMessaging: Boolean
)
