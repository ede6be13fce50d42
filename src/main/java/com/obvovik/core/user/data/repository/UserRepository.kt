package com.obvovik.core.user.data.repository

import N7.g_2
import com.obvovik.core.domain.model.ClientToken
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.qr.data.ClientKey

/**
 * Tokens, the key and most flags go through g_2 under the string keys in the companion. The
 * confirming and refreshing flags are held in static fields instead, shared by every instance.
 */
class UserRepository {

    val userToken: UserToken?
        get() = g_2.d(USER_TOKEN) as UserToken?

    val deviceToken: UserToken?
        get() = g_2.d(DEVICE_TOKEN) as UserToken?

    val clientToken: ClientToken?
        get() = g_2.d(USER_CUSTOMER_TOKEN) as ClientToken?

    val clientKey: ClientKey?
        get() = g_2.d(CLIENT_KEY) as ClientKey?

    fun getIsEmailVerified(): Boolean {
        return g_2.e(EMAIL_VERIFIED, false) as Boolean
    }

    /**
     * The non-null cast throws when g_2.d yields null, so read this only after saveGuestEmail has
     * stored a value.
     */
    val guestUserEmail: String
        get() = g_2.d(GUEST_USER_EMAIL) as String

    /**
     * This flag is held in memory only, so it reads false again after the process restarts.
     */
    fun getIsConfirming(): Boolean {
        return isConfirmingStore
    }

    fun getIsRefreshing(): Boolean {
        return isRefreshingStore
    }

    var passwordChangeRetryCount: Int
        get() = g_2.e(PASSWORD_CHANGE_RETRY_COUNT, 0) as Int
        set(passwordChangeRetry) = g_2.g(PASSWORD_CHANGE_RETRY_COUNT, passwordChangeRetry)

    fun saveUserToken(token: UserToken) {
        g_2.g(USER_TOKEN, token)
    }

    fun saveDeviceToken(token: UserToken) {
        g_2.g(DEVICE_TOKEN, token)
    }

    fun saveClientToken(apiClientTokenAsString: ClientToken) {
        g_2.g(USER_CUSTOMER_TOKEN, apiClientTokenAsString)
    }

    fun saveClientKey(clientKey: ClientKey) {
        g_2.g(CLIENT_KEY, clientKey)
    }

    fun saveIsEmailVerified(isVerified: Boolean) {
        g_2.g(EMAIL_VERIFIED, isVerified)
    }

    fun saveGuestEmail(guestEmail: String) {
        g_2.g(GUEST_USER_EMAIL, guestEmail)
    }

    fun saveUserAsGuest(isGuestUser: Boolean) {
        g_2.g(GUEST_USER, isGuestUser)
    }

    fun saveIsConfirming(isConfirming: Boolean) {
        isConfirmingStore = isConfirming
    }

    fun isUserLandedOnOnBoarding(): Boolean {
        return g_2.e(ON_BOARDING_SHOWN, false) as Boolean
    }

    fun setUserLandedOnOnBoarding(isOnBoarding: Boolean) {
        g_2.g(ON_BOARDING_SHOWN, isOnBoarding)
    }

    fun saveIsRefreshing(isRefreshing: Boolean) {
        isRefreshingStore = isRefreshing
    }

    fun clearClientToken() {
        g_2.b(USER_CUSTOMER_TOKEN)
    }

    fun clearDeviceToken() {
        g_2.b(DEVICE_TOKEN)
    }

    fun clearUserToken() {
        g_2.b(USER_TOKEN)
    }

    fun clearAll() {
        // The onboarding flag and the client key survive the wipe
        val isUserLandedOnOnBoarding = isUserLandedOnOnBoarding()
        // Both values are read before g_2.c() and written back after it. Reading them any later
        // would lose them.
        val clientKey = this.clientKey
        g_2.c()
        setUserLandedOnOnBoarding(isUserLandedOnOnBoarding)
        // A missing client key is not written back.
        clientKey?.let { saveClientKey(it) }
        // These static flags sit under no g_2 key, so they have to be reset here by hand.
        isRefreshingStore = false
        isConfirmingStore = false
    }

    companion object {
        const val CLIENT_KEY = "CLIENT_KEY"
        const val DEVICE_TOKEN = "DEVICE_TOKEN"
        const val EMAIL_VERIFIED = "EMAIL_VERIFIED"
        const val GUEST_USER_EMAIL = "GUEST_USER_EMAIL"
        const val GUEST_USER = "GUEST_USER"
        const val ON_BOARDING_SHOWN = "ON_BOARDING_SHOWN"
        const val PASSWORD_CHANGE_RETRY_COUNT = "PASSWORD_CHANGE_RETRY_COUNT"
        const val USER_CUSTOMER_TOKEN = "USER_CUSTOMER_TOKEN"
        const val USER_TOKEN = "USER_TOKEN"

        @JvmStatic
        var isConfirmingStore = false

        @JvmStatic
        var isRefreshingStore = false
    }
}
