/*
 * Adds stored credentials to each outgoing request and repairs the session when responses show
 * that those credentials have failed. intercept chooses the user token, then the device token, and
 * registers a device when neither is stored. handleResponse reacts to the server's reply: a 401
 * leads to verifyToken and refreshToken followed by one repeat of the request, and a 400 is
 * rewritten into a joined error message. The outcome of a refresh goes through handleStatus, which
 * either clears the retry counters, posts a re-login event, or schedules delayed background
 * retries on a single daemon thread. The refresh flag and the confirmation flag in UserRepository,
 * together with the shared lastTokenRefreshTime, stop a refresh or confirmation from starting
 * while another is still running.
 */
package com.obvovik.core.data.api

import timber.log.Timber
import com.obvovik.core.data.model.ApiConfirmationToken
import com.obvovik.core.data.model.ApiErrors
import com.obvovik.core.data.model.ApiRefreshDevice
import com.obvovik.core.data.model.ApiRefreshToken
import com.obvovik.core.data.model.ApiUserToken
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.util.bus.ReLoginEvent
import com.obvovik.core.util.bus.RxBus
import com.obvovik.core.util.bus.TokenRefreshFailed
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  The interceptor:
 *  1. Registers a device when no token is stored (for example after the first ever app open).
 *  2. Refreshes the token when a request returns 401 and turns 400 responses into readable error messages.
 *  3. Sends the confirmation token when a request tagged with [CONFIRMATION_TOKEN_TAG] returns one.
 */
class TokenInterceptor(
    private val userRepository: UserRepository,
    private val tokenApi: TokenApi,
    private val apiUserTokenMapper: ApiUserTokenMapper
) : Interceptor {
    /**
     * Controls background retries after 5xx refresh failures. handle500 schedules a retry only
     * when this value is not STOPPED, and the scheduled task only refreshes while it is
     * IN_PROGRESS.
     */
    private var bgUpdateStatus = BackgroundStatus.NOT_STARTED
    /**
     * The single thread runs delayed retries one at a time, and the daemon flag keeps it from
     * holding the JVM open.
     */
    private val retryExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable).apply { isDaemon = true }
    }

    companion object {
        /**
         * Compared by equality with the request tag, while the confirmation tags below are matched
         * with contains.
         */
        const val ONLY_USER_TOKEN_TAG = "ONLY_USER_TOKEN_TAG"
        const val CONFIRMATION_TOKEN_TAG = "CONFIRMATION_TOKEN_NEEDED"
        /**
         * This value starts with CONFIRMATION_TOKEN_TAG, so the contains check in
         * interceptConfirmationTokenNeeded also matches requests carrying it.
         */
        const val CONFIRMATION_TOKEN_TAG_FOR_REFRESH = "CONFIRMATION_TOKEN_NEEDED_REFRESH"

        /**
         * Holds a System.nanoTime timestamp shared by all instances. refreshToken can set it up to
         * 10 seconds in the future to extend the throttle.
         */
        @Volatile
        @JvmStatic
        var lastTokenRefreshTime: Long = 0
        /**
         * Counts consecutive 5xx refresh failures. handle200 resets it, and handle500 resets it
         * after posting TokenRefreshFailed.
         */
        var unsuccessfulTokenRefreshCount = 0
        /**
         * The number of consecutive 5xx failures that ends background retrying.
         */
        const val REFRESH_THRESHOLD = 10L
        /**
         * The minimum gap, in seconds, between refresh attempts. It is also the first delay before
         * a background retry.
         */
        const val REFRESH_AWAIT_SECONDS = 4L
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        Timber.d("intercept(chain: $chain), INTERCEPT_START")
        // Stays null when a user token exists, so the ONLY_USER_TOKEN_TAG check only blocks
        // requests that are running on a device token.
        var isDeviceToken: Boolean? = null
        var token = userRepository.userToken
            ?: userRepository.deviceToken?.also { isDeviceToken = true }

        if (isDeviceToken == true && chain.request().tag() == ONLY_USER_TOKEN_TAG) {
            return createErrorResponse(
                "${chain.request().method} ${chain.request().url} Only for logged in users",
                HTTP_FORBIDDEN
            )
        }

        // When no token is stored, the device is registered synchronously on the calling thread.
        // If registration returns nothing, the request goes out unchanged.
        if (token == null) {
            token = registerDevice()
            if (token == null) {
                return next(chain)
            } else {
                isDeviceToken = true
                Timber.d("device is registered: refresh ${token.refreshToken}")
            }
        }
        val request = createRequest(chain, token)
        val response = next(chain, request)
        return handleResponse(response, chain, token, isDeviceToken == true)
    }

    private fun handleResponse(
        response: okhttp3.Response,
        chain: Interceptor.Chain,
        token: UserToken,
        isDeviceToken: Boolean
    ): okhttp3.Response {
        var newResponse = response
        interceptConfirmationTokenNeeded(newResponse)

        // A refresh starts only when no other refresh is flagged in the repository. Otherwise the
        // 401 is returned as it is.
        if (newResponse.isSuccessful.not() && newResponse.code == HTTP_UNAUTHORIZED && userRepository.getIsRefreshing().not()) {
            // Another call may already have rotated the token, so the stored token takes
            // precedence over the stale one that was sent.
            val verifiedToken = verifyToken(token)
            val refreshedUserToken = refreshToken(verifiedToken, isDeviceToken)
            if (refreshedUserToken != null) {
                Timber.d("token is refreshed: new refresh ${refreshedUserToken.refreshToken}")
            } else {
                Timber.d("token refresh failed, $chain INTERCEPT_END")
                // When the refresh is throttled or fails, the original 401 response is returned.
                return newResponse
            }

            // The first response is closed before the request is repeated once with the new token.
            // A second 401 is returned without another refresh.
            newResponse.close()
            val newRequest = createRequest(chain, refreshedUserToken)
            //try to repeat transaction
            newResponse = next(chain, newRequest)
        } else if (!newResponse.isSuccessful && newResponse.code == HTTP_BAD_REQUEST) {
            val bodyStr = newResponse.bodyString()
            val errorsResponse: ApiErrors? = try {
                Gson().fromJson(bodyStr, ApiErrors::class.java)
            } catch (e: Throwable) {
                null
            }
            val errors =
                errorsResponse?.errors?.joinToString(separator = ", ") { it.message ?: it.messageKey ?: "" }
                    ?: newResponse.message
            return createErrorResponse(newResponse, errors)
        } else {
            Timber.d("Usual method continuation, $chain INTERCEPT_END")
        }
        return newResponse
    }

    private fun handleStatus(
        response: Response<ApiUserToken>,
        token: UserToken,
        isDeviceToken: Boolean
    ) {
        if (!response.isSuccessful) {
            // Only server errors lead to retries. Any other failure, including 401, stops
            // background retrying.
            if (response.code() in 500..599) {
                handle500(token, isDeviceToken)
            } else {
                handle400(response, token)
            }
        } else {
            handle200()
        }
    }

    private fun handle200() {
        bgUpdateStatus = BackgroundStatus.STOPPED
        unsuccessfulTokenRefreshCount = 0
    }

    private fun handle400(response: Response<ApiUserToken>, token: UserToken) {
        bgUpdateStatus = BackgroundStatus.STOPPED
        // Only a 401 from the refresh endpoint asks for a re-login. The event carries a call that
        // re-registers the device using the same refresh token.
        if (response.code() == HTTP_UNAUTHORIZED) {
            RxBus.post(ReLoginEvent {
                tokenApi.refreshDevice(ApiRefreshDevice(token.refreshToken!!))
            })
        }
    }

    private fun handle500(token: UserToken, isDeviceToken: Boolean) {
        // Example: on the tenth consecutive 5xx failure the count reaches 10, TokenRefreshFailed
        // is posted, and retrying stops.
        if (++unsuccessfulTokenRefreshCount >= REFRESH_THRESHOLD) {
            RxBus.post(TokenRefreshFailed.INSTANCE)
            unsuccessfulTokenRefreshCount = 0
            bgUpdateStatus = BackgroundStatus.STOPPED
        } else if (bgUpdateStatus != BackgroundStatus.STOPPED) {
            bgUpdateStatus = BackgroundStatus.IN_PROGRESS
            scheduleBackgroundRetry(token, isDeviceToken)
        } else {
            bgUpdateStatus = BackgroundStatus.NOT_STARTED
        }
    }

    private fun scheduleBackgroundRetry(token: UserToken, isDeviceToken: Boolean) {
        if (unsuccessfulTokenRefreshCount >= REFRESH_THRESHOLD) {
            return
        }
        retryExecutor.execute {
            try {
                TimeUnit.SECONDS.sleep(REFRESH_AWAIT_SECONDS)
                // Waits until REFRESH_AWAIT_SECONDS after lastTokenRefreshTime. If that moment has
                // already passed, the amount is zero or negative and TimeUnit.sleep returns
                // immediately.
                TimeUnit.NANOSECONDS.sleep(
                    lastTokenRefreshTime +
                            TimeUnit.NANOSECONDS.convert(REFRESH_AWAIT_SECONDS, TimeUnit.SECONDS) -
                            System.nanoTime()
                )
                if (bgUpdateStatus == BackgroundStatus.IN_PROGRESS) {
                    // The retried refresh passes through handleStatus again, so another 5xx can
                    // schedule the next retry, up to the threshold.
                    refreshToken(token, isDeviceToken)
                }
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
    }

    fun verifyToken(userToken: UserToken): UserToken {
        // Returns the passed token only when its refresh token matches the stored one. If nothing
        // is stored, the passed token is returned as well.
        val storedToken = userRepository.userToken ?: userRepository.deviceToken
        return storedToken?.let {
            val verifiedToken =
                if (userToken.refreshToken == storedToken.refreshToken) userToken else storedToken
            verifiedToken
        } ?: userToken
    }

    private fun refreshToken(token: UserToken, isDeviceToken: Boolean): UserToken? {
        // Returns null without any network call while calls are throttled.
        if (isTokenRefreshToQuick()) {
            return null
        }
        lastTokenRefreshTime = System.nanoTime()
        // The flag is raised before the call so that concurrent 401s in handleResponse do not
        // start another refresh.
        userRepository.saveIsRefreshing(true)
        return try {
            val response = tokenApi.refreshToken(ApiRefreshToken(token.refreshToken!!)).execute()
            handleStatus(response, token, isDeviceToken)
            val rawResp = response.raw()
            val userToken = response.body()
            // The already parsed body is passed in so the raw response body is not read again.
            interceptConfirmationTokenNeeded(rawResp, userToken)
            // Pushes the throttle out: with the timestamp 10 seconds ahead, isTokenRefreshToQuick
            // stays true for 14 seconds after the response.
            lastTokenRefreshTime = System.nanoTime() + TimeUnit.NANOSECONDS.convert(10L, TimeUnit.SECONDS)
            if (response.isSuccessful && response.body() != null) {
                val newToken =
                    apiUserTokenMapper.convertApiUserTokenToUserToken(response.body()!!).first
                saveToken(newToken, isDeviceToken)
                newToken
            } else {
                // A non-successful response or an empty body is sent to the catch block, which
                // produces the failure result.
                throw Throwable("Token refresh failed")
            }
        } catch (ex: Throwable) {
            // After a failure the throttle lasts the usual 4 seconds, and the refresh flag is
            // cleared so a later 401 can try again.
            lastTokenRefreshTime = System.nanoTime()
            userRepository.saveIsRefreshing(false)
            return null
        }
    }

    private fun interceptConfirmationTokenNeeded(
        response: okhttp3.Response,
        userToken: ApiUserToken? = null
    ) {

        // The tag is turned into a string, so a missing tag becomes "null" and does not match.
        if (response.isSuccessful && ("${response.request.tag()}").contains(CONFIRMATION_TOKEN_TAG)) {
            val body = userToken ?: response.bodyString()?.let { responseBodyString ->
                try {
                    Gson().fromJson(responseBodyString, ApiUserToken::class.java)
                } catch (e: Throwable) {
                    null
                }
            }
            body?.let {
                val confirmationToken = body.confirmationToken
                val accessToken = body.accessToken
                // The confirming flag lets only one confirmation request run at a time. Its
                // callback clears both flags whether the request succeeds or fails.
                if (confirmationToken != null && accessToken != null && !userRepository.getIsConfirming()) {
                    userRepository.saveIsConfirming(true)
                    // Sent asynchronously, so the refresh flag stays set until the callback runs.
                    sendConfirmationTokenRequest(confirmationToken, accessToken) {
                        userRepository.saveIsConfirming(false)
                        userRepository.saveIsRefreshing(false)
                    }
                } else {
                    userRepository.saveIsRefreshing(false)
                }
            }
        } else {
            // Responses that are not successful, or that carry no confirmation tag, end any
            // refresh state here.
            userRepository.saveIsRefreshing(false)
        }
    }

    private fun sendConfirmationTokenRequest(
        confirmationToken: String,
        accessToken: String,
        function: () -> Unit
    ) {
        // The confirmation call is authorized with the new access token rather than the stored
        // one.
        tokenApi.confirmationToken(
            ApiConfirmationToken(confirmationToken),
            "Bearer $accessToken"
        ).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                function()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                response.body()
                function()
            }
        })
    }

    private fun isTokenRefreshToQuick(): Boolean {
        // Example: if the last refresh was 3 seconds ago, 3 seconds is less than 4, so the call is
        // still throttled.
        return System.nanoTime() - lastTokenRefreshTime <
                TimeUnit.NANOSECONDS.convert(REFRESH_AWAIT_SECONDS, TimeUnit.SECONDS)
    }

    private fun registerDevice(): UserToken? {
        Timber.d("token is blank")
        // This call is synchronous, so an IOException from it propagates out of intercept.
        val response = tokenApi.registerDevice().execute()
        return if (response.isSuccessful && response.body() != null) {
            val registeredDeviceToken = response.body()!!
            val token =
                apiUserTokenMapper.convertApiUserTokenToUserToken(registeredDeviceToken).first
            // Both stored tokens are cleared before the new one is saved as a device token, so
            // intercept picks it up on later calls.
            userRepository.clearUserToken()
            userRepository.clearDeviceToken()
            saveToken(token, true)
            token
        } else {
            null
        }
    }

    /**
     * The result of apply, the repository itself, is not used by any caller.
     */
    private fun saveToken(userToken: UserToken, isDeviceToken: Boolean) =
        userRepository.apply {
            if (isDeviceToken) saveDeviceToken(userToken) else saveUserToken(userToken)
        }
}
