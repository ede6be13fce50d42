/*
 * Holds a user's name, contact fields, passengerKey and account flags, with EMPTY_USER_DETAILS as
 * a shared placeholder built from the companion defaults.
 */
package com.obvovik.core.domain.model

data class UserDetails(
    val name: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val passengerKey: String,
    val isSocialLogin: Boolean,
    val verified: Boolean
) {
    companion object {
        const val DEFAULT_EMAIL = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_FIRST_NAME = ""
        const val DEFAULT_LAST_NAME = ""
        const val DEFAULT_PHONE = ""
        const val DEFAULT_IS_SOCIAL_LOGIN = false
        const val DEFAULT_VERIFIED = false
        /**
         * This constant supplies passengerKey in the placeholder, where every text field is empty
         * and both flags are false, so the placeholder marks neither social login nor
         * verification.
         */
        const val DEFAULT_PASSENGER_TYPE = ""
        val EMPTY_USER_DETAILS =
            UserDetails(
                name = DEFAULT_NAME,
                email = DEFAULT_EMAIL,
                firstName = DEFAULT_FIRST_NAME,
                lastName = DEFAULT_LAST_NAME,
                phone = DEFAULT_PHONE,
                passengerKey = DEFAULT_PASSENGER_TYPE,
                isSocialLogin = DEFAULT_IS_SOCIAL_LOGIN,
                verified = DEFAULT_VERIFIED
            )
    }
}
