package com.obvovik.core.user.data.provider

import N8.a
import android.content.Context
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RefreshDeviceCompletable
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiFaceBookUserSpecification
import com.obvovik.core.data.model.ApiGoogleUserSpecification
import com.obvovik.core.data.model.ApiLogin
import com.obvovik.core.data.model.ApiPasswordReset
import com.obvovik.core.data.model.ApiToken
import com.obvovik.core.data.model.ApiUserToken
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.UserLogin
import com.obvovik.core.domain.model.UserStatus
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserSignInContract
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import java.util.function.Supplier
import n8.b_2
import n8.d_2
import n8.f_2
import n8.j_2
import n8.x_2
import n8.y_2
import retrofit2.Call

class UserSignInProvider(
    private val scheduler: x_2,
    private val domainScheduler: x_2,
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val apiUserTokenMapper: ApiUserTokenMapper,
    private val gson: Gson,
    private val encryptionServices: EncryptionServices,
    private val context: Context
) : UserSignInContract {

    companion object {

        private const val PASSWORD_CHANGE_RETRY_COUNT = 10

        @Volatile
        private var INSTANCE: UserSignInProvider? = null

        fun getInstance(
            @ForData scheduler: x_2,
            @ForDomain domainScheduler: x_2,
            userRepository: UserRepository,
            restApi: RestApi,
            apiUserTokenMapper: ApiUserTokenMapper,
            gson: Gson,
            encryptionServices: EncryptionServices,
            context: Context
        ): UserSignInProvider {
            // The second null check inside the lock stops two racing first callers from each
            // building an instance; @Volatile on INSTANCE lets unlocked readers see the finished
            // object. Once an instance exists, the arguments of later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserSignInProvider(
                    scheduler,
                    domainScheduler,
                    userRepository,
                    restApi,
                    apiUserTokenMapper,
                    gson,
                    encryptionServices,
                    context
                ).also { INSTANCE = it }
            }
        }
    }

    /**
     * This emitter lives in the singleton, so every save through saveTokenToRepo reaches all
     * listeners across the app.
     */
    private val loginResultEmitter: a<Boolean> =  a.p0()

    override fun isUserLoggedIn(): y_2<Boolean> {
        return y_2.u {
            userRepository.userToken != null
        }.H(domainScheduler)
    }

    override fun setUserAsGuest(isGuest: Boolean): b_2 {
        return b_2.l {
            userRepository.saveUserAsGuest(isGuest)
        }.u(domainScheduler)
    }

    override fun deactivateUser(): b_2 {
        return restApi.deactivateUser().u(scheduler)
    }

    override fun requestPassword(email: String): b_2 {
        // The mock flag sends the reset to a fixed mock URL with the bare email instead of an
        // ApiPasswordReset body.
        return if (!BaseApplication.USE_MOCK_LOGIN) {
            restApi.requestPassword(ApiPasswordReset(email)).u(scheduler)
        } else {
            restApi.requestPasswordMock(
                "https://password-mock.example/password/reset",
                email
            ).u(scheduler)
        }
    }

    // Emits once the password change retry limit is reached, otherwise stores the increased count and completes
    override fun tryLockUser(): j_2<Unit> =
        j_2.e { emitter ->
            val retryCount = userRepository.passwordChangeRetryCount + 1
            // Only the exact limit triggers the emit, and the count is not stored then. With 9
            // stored, each call computes 10 and emits again while the stored value stays at 9.
            if (retryCount == PASSWORD_CHANGE_RETRY_COUNT) {
                emitter.a(Unit)
            } else {
                userRepository.setPasswordChangeRetryCount(retryCount)
                emitter.onComplete()
            }
        }


    override fun logout(): b_2 {
        return object : NetworkBoundResource<Pair<UserToken, UserStatus>>(DataSourceType.NETWORK) {
            override fun loadFromDb(): j_2<Pair<UserToken, UserStatus>> = j_2.m()

            override fun shouldSaveToDB() = true

            override fun createCall() = logoutBackend()

            override fun loadFromCache(): Pair<UserToken, UserStatus>? = null

            /**
             * After logout, the token returned by the backend is kept as a device token, and the
             * stored user and client tokens are removed.
             */
            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): b_2 =
                saveTokenToRepo(item, true)

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
            }
        }.invalidate()
    }

    override fun logoutFromGoogle(): d_2 {
        return b_2.l {
            com.google.android.gms.auth.api.signin.a.a(context, GoogleSignInOptions.y).u()
        }
    }

    override fun listenUserLogin(): f_2<Boolean> {
        return loginResultEmitter.i0(scheduler)
    }

    internal fun getUserTokenFromRepo(): j_2<Pair<UserToken, UserStatus>> {
        val userToken = userRepository.userToken
        // Without a stored user token, the email-verified flag is not read, and the result is the
        // same empty value used for logout's loadFromDb.
        return if (userToken == null) {
            j_2.m()
        } else {
            val userStatus = UserStatus(userRepository.getIsEmailVerified())
            j_2.v(Pair(userToken, userStatus))
        }
    }

    internal fun getUserTokenFromBackend(userLogin: UserLogin): y_2<Pair<UserToken, UserStatus>> {
        return when (userLogin.loginType) {
            UserLogin.LoginType.EMAIL_PASSWORD -> {
                // The same verifier must reach both calls. Its derived challenge goes with the
                // login request, and the verifier itself goes with the token exchange that redeems
                // the returned authorization code.
                val codeVerifier = encryptionServices.generateCodeVerifier()
                val challenge = encryptionServices.generateCodeChalleange(codeVerifier)
                restApi.loginUser(
                    ApiLogin(
                        userLogin.email,
                        userLogin.password ?: "",
                        challenge
                    )
                )
                    .p { authCodeObj ->
                        restApi.getToken(ApiToken(authCodeObj.authorizationCode, codeVerifier))
                            .x (apiUserTokenMapper::convertApiUserTokenToUserToken)
                    }
                    .H(scheduler)
            }
            UserLogin.LoginType.GOOGLE -> {
                val userGoogleData = userLogin.userGoogleData
                // Missing provider data fails right away with an IllegalStateException, and no
                // request is made.
                if (userGoogleData == null) {
                    U9.a.a_4.c("Tried google without Google token".toString())
                    y_2.m(IllegalStateException("No Google data"))
                } else {
                    restApi.loginGoogleUser(
                        ApiGoogleUserSpecification(
                            userGoogleData.idToken
                        )
                    )
                        .x(apiUserTokenMapper::convertApiUserTokenToUserToken)
                        .H(scheduler)
                }
            }
            UserLogin.LoginType.FACEBOOK -> {
                val userFacebookData = userLogin.userFacebookData
                if (userFacebookData == null) {
                    U9.a.a_4.c("Tried Facebook without Facebook token".toString())
                    y_2.m(IllegalStateException("No Facebook data"))
                } else {
                    restApi.loginFacebookUser(
                        ApiFaceBookUserSpecification(
                            userFacebookData.accessToken
                        )
                    )
                        .l { restApi }
                        .x(apiUserTokenMapper::convertApiUserTokenToUserToken)
                        .H(scheduler)
                }
            }
        }
    }

    override fun loginUser(userLogin: UserLogin, sourceType: DataSourceType): y_2<Pair<UserToken, UserStatus>> {

        return object : NetworkBoundResource<Pair<UserToken, UserStatus>>(sourceType) {
            override fun loadFromDb(): j_2<Pair<UserToken, UserStatus>> = getUserTokenFromRepo()

            override fun shouldSaveToDB() = true

            override fun createCall(): y_2<Pair<UserToken, UserStatus>> = getUserTokenFromBackend(userLogin)

            override fun loadFromCache(): Pair<UserToken, UserStatus>? = null

            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): b_2 = saveTokenToRepo(item)

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
            }
        }
            .asSingleData()
    }

    override fun refreshDevice(refreshDevice: Supplier<Call<ApiUserToken>>): b_2 {
        return object : RefreshDeviceCompletable<ApiUserToken>() {
            override fun createCall(): Supplier<Call<ApiUserToken>> = refreshDevice

            override fun clearDatabase() = userRepository.clearAll()

            /**
             * A refreshed token is always stored as a device token, which also clears any stored
             * user token.
             */
            override fun saveResultToDB(item: ApiUserToken) =
                saveTokenToRepo(apiUserTokenMapper.convertApiUserTokenToUserToken(item), true)

        }.invalidate()
    }

    private fun logoutBackend(): y_2<Pair<UserToken, UserStatus>> {
        return restApi.logoutUser()
            .l {
                // This clears local user data as part of the backend logout chain, in addition to
                // the token replacement done when the result is saved.
                userRepository.clearAll()
            }
            .x(apiUserTokenMapper::convertApiUserTokenToUserToken)
            .H(scheduler)
    }

    private fun saveTokenToRepo(
        pair: Pair<UserToken, UserStatus>,
        saveAsDevice: Boolean = false
    ): b_2 {
        return b_2.l {
            // A device token replaces both the user and the client token, so the user token must
            // be cleared first. A user login only overwrites the user token.
            if (!saveAsDevice) {
                userRepository.saveUserToken(userToken = pair.first)
            } else {
                userRepository.clearUserToken()
                userRepository.clearClientToken()
                userRepository.saveDeviceToken(userToken = pair.first)
            }
            userRepository.saveIsEmailVerified(pair.second.verified)
            // Subscribers of listenUserLogin get true after a user login, and false after logout
            // or a device refresh, because both of those save as a device.
            loginResultEmitter.onNext(!saveAsDevice)
        }
    }
}
