/*
 * Holds access, refresh and confirmation tokens; EMPTY gives an instance with all three set to
 * empty strings.
 */
package com.obvovik.core.domain.model

data class UserToken constructor(
    val accessToken: String,
    val refreshToken: String?,
    val confirmationToken: String?
) {
    companion object {
        val EMPTY = UserToken("", "", "")
        const val DEFAULT_ID = 1
        const val DEFAULT_ACCESS_TOKEN = ""
        const val DEFAULT_REFRESH_TOKEN = ""
        const val DEFAULT_CONFIRMATION_TOKEN = ""
    }
}
