/*
 * Holds login input: an email, an optional password, optional Google or Facebook data, and a
 * loginType tag.
 */
package com.obvovik.core.domain.model

data class UserLogin constructor(
    val email: String,
    val password: String?,
    val userGoogleData: UserGoogleData?,
    val userFacebookData: UserFacebookData?,
    val loginType: LoginType
){
    enum class LoginType{ FACEBOOK, GOOGLE, EMAIL_PASSWORD}
}
