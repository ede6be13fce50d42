package com.obvovik.core.user.data.repository

import com.orhanobut.hawk.Hawk
import com.obvovik.core.domain.model.ClientToken
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.qr.data.ClientKey

/**
 * Tokens, the key and most flags go through Hawk under the string keys in the companion. The
 * confirming and refreshing flags are held in static fields instead, shared by every instance.
 */
class UserRepository {

    val userToken: UserToken?
        get() = Hawk.get(USER_TOKEN) as UserToken?

    val deviceToken: UserToken?
        get() = Hawk.get(DEVICE_TOKEN) as UserToken?

    val clientToken: ClientToken?
        get() = Hawk.get(USER_CUSTOMER_TOKEN) as ClientToken?

    val clientKey: ClientKey?
        get() = Hawk.get(CLIENT_KEY) as ClientKey?

    fun getIsEmailVerified(): Boolean {
        return Hawk.get(EMAIL_VERIFIED, false) as Boolean
    }

    /**
     * Empty until saveGuestEmail has stored a value.
     */
    val guestUserEmail: String
        get() = Hawk.get(GUEST_USER_EMAIL, "") as String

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
        get() = Hawk.get(PASSWORD_CHANGE_RETRY_COUNT, 0) as Int
        set(passwordChangeRetry) { Hawk.put(PASSWORD_CHANGE_RETRY_COUNT, passwordChangeRetry) }

    fun saveUserToken(token: UserToken) {
        Hawk.put(USER_TOKEN, token)
    }

    fun saveDeviceToken(token: UserToken) {
        Hawk.put(DEVICE_TOKEN, token)
    }

    fun saveClientToken(apiClientTokenAsString: ClientToken) {
        Hawk.put(USER_CUSTOMER_TOKEN, apiClientTokenAsString)
    }

    fun saveClientKey(clientKey: ClientKey) {
        Hawk.put(CLIENT_KEY, clientKey)
    }

    fun saveIsEmailVerified(isVerified: Boolean) {
        Hawk.put(EMAIL_VERIFIED, isVerified)
    }

    fun saveGuestEmail(guestEmail: String) {
        Hawk.put(GUEST_USER_EMAIL, guestEmail)
    }

    fun saveUserAsGuest(isGuestUser: Boolean) {
        Hawk.put(GUEST_USER, isGuestUser)
    }

    fun saveIsConfirming(isConfirming: Boolean) {
        isConfirmingStore = isConfirming
    }

    fun isUserLandedOnOnBoarding(): Boolean {
        return Hawk.get(ON_BOARDING_SHOWN, false) as Boolean
    }

    fun setUserLandedOnOnBoarding(isOnBoarding: Boolean) {
        Hawk.put(ON_BOARDING_SHOWN, isOnBoarding)
    }

    fun saveIsRefreshing(isRefreshing: Boolean) {
        isRefreshingStore = isRefreshing
    }

    fun clearClientToken() {
        Hawk.delete(USER_CUSTOMER_TOKEN)
    }

    fun clearDeviceToken() {
        Hawk.delete(DEVICE_TOKEN)
    }

    fun clearUserToken() {
        Hawk.delete(USER_TOKEN)
    }

    fun clearAll() {
        // The onboarding flag and the client key survive the wipe
        val isUserLandedOnOnBoarding = isUserLandedOnOnBoarding()
        // Both values are read before Hawk.deleteAll() and written back after it. Reading them any later
        // would lose them.
        val clientKey = this.clientKey
        Hawk.deleteAll()
        setUserLandedOnOnBoarding(isUserLandedOnOnBoarding)
        // A missing client key is not written back.
        clientKey?.let { saveClientKey(it) }
        // These static flags sit under no Hawk key, so they have to be reset here by hand.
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
