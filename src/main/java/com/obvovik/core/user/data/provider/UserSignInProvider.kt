/*
 * Manages a user's sign-in lifecycle: checking for a stored token, logging in by email/password,
 * Google or Facebook, logging out, refreshing the device token and counting password-change
 * attempts. Login and logout build anonymous NetworkBoundResource objects. Their backend call
 * comes from getUserTokenFromBackend or logoutBackend, and their save step goes through
 * saveTokenToRepo. saveTokenToRepo is the only method that writes user or device tokens to
 * UserRepository, and it also pushes a flag onto loginResultEmitter, which listenUserLogin exposes
 * to observers.
 */
package com.obvovik.core.user.data.provider

import io.reactivex.processors.PublishProcessor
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
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import retrofit2.Call

/**
 * scheduler is applied to every RestApi call and to listenUserLogin. domainScheduler is used only
 * by isUserLoggedIn and setUserAsGuest. tryLockUser and logoutFromGoogle set no scheduler and run
 * where they are subscribed.
 */
class UserSignInProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val apiUserTokenMapper: ApiUserTokenMapper,
    private val gson: Gson,
    private val encryptionServices: EncryptionServices,
    private val context: Context
) : UserSignInContract {

    companion object {

        /**
         * Checked by tryLockUser with an equality test against the stored count plus one. A stored
         * 9 gives 10 and emits success. A stored 3 stores 4 and completes.
         */
        private const val PASSWORD_CHANGE_RETRY_COUNT = 10

        @Volatile
        private var INSTANCE: UserSignInProvider? = null

        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            userRepository: UserRepository,
            restApi: RestApi,
            apiUserTokenMapper: ApiUserTokenMapper,
            gson: Gson,
            encryptionServices: EncryptionServices,
            context: Context
        ): UserSignInProvider {
            // Double-checked locking: the unlocked read is the fast path, and the second read
            // inside synchronized stops two racing callers from both constructing. Once an
            // instance exists, the arguments of later calls are ignored.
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
     * A PublishProcessor only delivers values emitted after a subscriber joins. It emits true
     * after a user token is saved and false after a device token is saved.
     */
    private val loginResultEmitter: PublishProcessor<Boolean> =  PublishProcessor.create()

    override fun isUserLoggedIn(): Single<Boolean> {
        return Single.fromCallable {
            // Only the user token counts. Saving a device token in saveTokenToRepo clears it, so
            // this returns false after logout or a device refresh.
            userRepository.userToken != null
        }.subscribeOn(domainScheduler)
    }

    override fun setUserAsGuest(isGuest: Boolean): Completable {
        return Completable.fromAction {
            userRepository.saveUserAsGuest(isGuest)
        }.subscribeOn(domainScheduler)
    }

    override fun deactivateUser(): Completable {
        return restApi.deactivateUser().subscribeOn(scheduler)
    }

    override fun requestPassword(email: String): Completable {
        // The flag selects the mock reset endpoint instead of the real one. Both paths return a
        // Completable with no value.
        return if (!BaseApplication.USE_MOCK_LOGIN) {
            restApi.requestPassword(ApiPasswordReset(email)).subscribeOn(scheduler)
        } else {
            restApi.requestPasswordMock(
                "https://password-mock.example/password/reset",
                email
            ).subscribeOn(scheduler)
        }
    }

    // Emits once the password change retry limit is reached, otherwise stores the increased count and completes
    override fun tryLockUser(): Maybe<Unit> =
        Maybe.create { emitter ->
            val retryCount = userRepository.passwordChangeRetryCount + 1
            if (retryCount == PASSWORD_CHANGE_RETRY_COUNT) {
                emitter.onSuccess(Unit)
            } else {
                userRepository.passwordChangeRetryCount = retryCount
                emitter.onComplete()
            }
        }


    override fun logout(): Completable {
        // Logout goes to the network only: loadFromDb is empty and the cache is null. The backend
        // result is saved as a device token, which clears the user and client tokens and emits
        // false to listenUserLogin.
        return object : NetworkBoundResource<Pair<UserToken, UserStatus>, String>(DataSourceType.NETWORK) {
            override fun loadFromDb(): Maybe<Pair<UserToken, UserStatus>> = Maybe.empty()

            override fun shouldSaveToDB() = true

            override fun createCall() = logoutBackend()

            override fun loadFromCache(): Pair<UserToken, UserStatus>? = null

            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): Completable =
                saveTokenToRepo(item, true)

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
            }
        }.invalidate()
    }

    override fun logoutFromGoogle(): CompletableSource {
        return Completable.fromAction {
            // signOut returns a Task that is not awaited, so this completes once the request is
            // started, not once sign-out finishes.
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }

    override fun listenUserLogin(): Flowable<Boolean> {
        // subscribeOn affects only where the subscription happens. Values arrive on whichever
        // thread saveTokenToRepo runs.
        return loginResultEmitter.subscribeOn(scheduler)
    }

    /**
     * Returns empty when no user token is stored. When a token exists, the status is rebuilt from
     * the stored email-verified flag.
     */
    internal fun getUserTokenFromRepo(): Maybe<Pair<UserToken, UserStatus>> {
        val userToken = userRepository.userToken
        return if (userToken == null) {
            Maybe.empty()
        } else {
            val userStatus = UserStatus(userRepository.getIsEmailVerified())
            Maybe.just(Pair(userToken, userStatus))
        }
    }

    internal fun getUserTokenFromBackend(userLogin: UserLogin): Single<Pair<UserToken, UserStatus>> {
        return when (userLogin.loginType) {
            UserLogin.LoginType.EMAIL_PASSWORD -> {
                // A PKCE-style exchange: only the challenge travels with the credentials. The
                // verifier is kept locally and sent later with the authorization code to getToken,
                // so the token request matches the login.
                val codeVerifier = encryptionServices.generateCodeVerifier()
                val challenge = encryptionServices.generateCodeChalleange(codeVerifier)
                // A null password is sent as an empty string.
                restApi.loginUser(
                    ApiLogin(
                        userLogin.email,
                        userLogin.password ?: "",
                        challenge
                    )
                )
                    .flatMap { authCodeObj ->
                        restApi.getToken(ApiToken(authCodeObj.authorizationCode, codeVerifier))
                            .map (apiUserTokenMapper::convertApiUserTokenToUserToken)
                    }
                    .subscribeOn(scheduler)
            }
            UserLogin.LoginType.GOOGLE -> {
                val userGoogleData = userLogin.userGoogleData
                // Missing provider data produces an error Single instead of a network request. The
                // Facebook branch below does the same.
                if (userGoogleData == null) {
                    Timber.e("Tried google without Google token".toString())
                    Single.error(IllegalStateException("No Google data"))
                } else {
                    restApi.loginGoogleUser(
                        ApiGoogleUserSpecification(
                            userGoogleData.idToken
                        )
                    )
                        .map(apiUserTokenMapper::convertApiUserTokenToUserToken)
                        .subscribeOn(scheduler)
                }
            }
            UserLogin.LoginType.FACEBOOK -> {
                val userFacebookData = userLogin.userFacebookData
                if (userFacebookData == null) {
                    Timber.e("Tried Facebook without Facebook token".toString())
                    Single.error(IllegalStateException("No Facebook data"))
                } else {
                    restApi.loginFacebookUser(
                        ApiFaceBookUserSpecification(
                            userFacebookData.accessToken
                        )
                    )
                        .doOnSuccess { restApi }
                        .map(apiUserTokenMapper::convertApiUserTokenToUserToken)
                        .subscribeOn(scheduler)
                }
            }
        }
    }

    /**
     * The caller's sourceType is passed to NetworkBoundResource. The stored token serves as the
     * database source, and backend login serves as the network call. The result is saved as a user
     * token, so listeners receive true.
     */
    override fun loginUser(userLogin: UserLogin, sourceType: DataSourceType): Single<Pair<UserToken, UserStatus>> {

        return object : NetworkBoundResource<Pair<UserToken, UserStatus>, String>(sourceType) {
            override fun loadFromDb(): Maybe<Pair<UserToken, UserStatus>> = getUserTokenFromRepo()

            override fun shouldSaveToDB() = true

            override fun createCall(): Single<Pair<UserToken, UserStatus>> = getUserTokenFromBackend(userLogin)

            override fun loadFromCache(): Pair<UserToken, UserStatus>? = null

            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): Completable = saveTokenToRepo(item)

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
            }
        }
            .asSingleData()
    }

    /**
     * The caller provides the refresh call. clearDatabase wipes the whole repository, and the
     * returned ApiUserToken is mapped and stored as a device token.
     */
    override fun refreshDevice(refreshDevice: Supplier<Call<ApiUserToken>>): Completable {
        return object : RefreshDeviceCompletable<ApiUserToken>() {
            override fun createCall(): Supplier<Call<ApiUserToken>> = refreshDevice

            override fun clearDatabase() = userRepository.clearAll()

            override fun saveResultToDB(item: ApiUserToken) =
                saveTokenToRepo(apiUserTokenMapper.convertApiUserTokenToUserToken(item), true)

        }.invalidate()
    }

    private fun logoutBackend(): Single<Pair<UserToken, UserStatus>> {
        // clearAll runs on success before mapping. The returned token is then saved as a device
        // token by logout's saveResultToDB.
        return restApi.logoutUser()
            .doOnSuccess {
                userRepository.clearAll()
            }
            .map(apiUserTokenMapper::convertApiUserTokenToUserToken)
            .subscribeOn(scheduler)
    }

    /**
     * saveAsDevice false stores a user token and leaves the other tokens alone. True clears the
     * user and client tokens first, then stores a device token. Either way, the verified flag is
     * saved, and the emitter fires after the writes, so a listener that reads the repository sees
     * the new state.
     */
    private fun saveTokenToRepo(
        pair: Pair<UserToken, UserStatus>,
        saveAsDevice: Boolean = false
    ): Completable {
        return Completable.fromAction {
            if (!saveAsDevice) {
                userRepository.saveUserToken(token = pair.first)
            } else {
                userRepository.clearUserToken()
                userRepository.clearClientToken()
                userRepository.saveDeviceToken(token = pair.first)
            }
            userRepository.saveIsEmailVerified(pair.second.verified)
            loginResultEmitter.onNext(!saveAsDevice)
        }
    }
}
