/*
 * Registers a user by email and password, by Facebook or by Google through the REST API, and
 * stores the result locally. Each public register method wraps its network call in an anonymous
 * NetworkBoundResource whose local-read hooks return nothing and whose save hook writes through
 * saveTokenToRepo. The stream is then narrowed to the UserStatus half of the pair. Backend
 * BadRequestExceptions that name the EMAIL field become UserAlreadyExistsError. After every
 * successful save, true is pushed onto a PublishProcessor that listenUserSignUp exposes, and
 * getInstance hands out one shared instance.
 */
package com.obvovik.core.user.data.provider

import io.reactivex.processors.PublishProcessor

import com.obvovik.core.base.BaseApplication
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ErrorFieldEnum
import com.obvovik.core.domain.model.UserStatus
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.error.UserAlreadyExistsError
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper
import com.obvovik.core.user.data.model.UserSpecification
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserSignUpContract
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Network calls are subscribed on scheduler, and the repository receives the token and verified
 * flag produced by the API mappers.
 */
class UserSignUpProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val apiUserTokenMapper: ApiUserTokenMapper,
    private val apiUserDetailsMapper: ApiUserDetailsMapper,
    private val gson: Gson,
    private val encryptionServices: EncryptionServices
) : UserSignUpContract {

    /**
     * Only saveTokenToRepo calls onNext on this processor, and nothing here completes it. Because
     * a PublishProcessor does not replay, a subscriber sees only sign-ups saved after it
     * subscribed.
     */
    private val singUpResultEmitter = PublishProcessor.create<Boolean>()

    companion object {
        // Volatile makes the assignment done inside the synchronized block visible to threads that
        // read instance outside the lock.
        @Volatile
        private var instance: UserSignUpProvider? = null

        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            userRepository: UserRepository,
            restApi: RestApi,
            apiUserTokenMapper: ApiUserTokenMapper,
            apiUserDetailsMapper: ApiUserDetailsMapper,
            gson: Gson,
            encryptionServices: EncryptionServices
        ): UserSignUpProvider {

            // Double-checked locking: the unlocked read is the fast path, and the second read
            // inside the lock stops two racing threads from each building an instance. Once an
            // instance exists, the arguments of later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: UserSignUpProvider(
                    scheduler,
                    domainScheduler,
                    userRepository,
                    restApi,
                    apiUserTokenMapper,
                    apiUserDetailsMapper,
                    gson,
                    encryptionServices
                ).also { instance = it }
            }
        }
    }

    /**
     * The password registration goes through the resource below, and only the UserStatus reaches
     * the caller. The token is persisted by the saveResultToDB hook rather than returned.
     */
    override fun registerUser(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        passengerType: String?,
        password: String,
        marketingChecked: Boolean,
        marketingSms: Boolean,
        marketingInAppMessaging: Boolean,
        sourceType: DataSourceType
    ): Single<UserStatus> {

        return object :
            NetworkBoundResource<Pair<UserToken, UserStatus>, String>(sourceType) {

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
                // sign-up results are not cached
            }

            override fun createCall(): Single<Pair<UserToken, UserStatus>> {
                return createUser(
                    email,
                    firstName,
                    lastName,
                    phoneNumber,
                    passengerType,
                    password,
                    marketingChecked,
                    marketingSms,
                    marketingInAppMessaging
                )
            }

            /**
             * Returning null here and an empty Maybe below means the resource never has a local
             * copy of a sign-up to serve.
             */
            override fun loadFromCache(): Pair<UserToken, UserStatus>? {
                return null
            }

            override fun loadFromDb(): Maybe<Pair<UserToken, UserStatus>> {
                return Maybe.empty()
            }

            /**
             * Persisting through saveTokenToRepo also fires the sign-up event, so skipping this
             * hook would silence listenUserSignUp as well.
             */
            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): Completable {
                return saveTokenToRepo(item)
            }

            override fun shouldSaveToDB(): Boolean {
                // Always true, so every fetched result is offered to saveResultToDB.
                return true
            }
        }.asSingleData().map { t -> t.second }
    }

    /**
     * The network call is built only from faceBookAccessToken through signInFaceBookUser. Caching,
     * loading and saving match registerUser.
     */
    override fun registerFaceBook(
        email: String,
        firstName: String,
        lastName: String,
        faceBookUserId: String,
        faceBookAccessToken: String,
        sourceType: DataSourceType
    ): Single<UserStatus> {

        return object : NetworkBoundResource<Pair<UserToken, UserStatus>, String>(sourceType) {

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
                // sign-up results are not cached
            }

            override fun createCall(): Single<Pair<UserToken, UserStatus>> {
                return signInFaceBookUser(faceBookAccessToken)
            }

            override fun loadFromCache(): Pair<UserToken, UserStatus>? {
                return null
            }

            override fun loadFromDb(): Maybe<Pair<UserToken, UserStatus>> {
                return Maybe.empty()
            }

            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): Completable {
                return saveTokenToRepo(item)
            }

            override fun shouldSaveToDB(): Boolean {
                return true
            }
        }.asSingleData().map { t -> t.second }
    }

    /**
     * Works like registerFaceBook, but the call is built from googleIdToken through
     * signInGoogleUser.
     */
    override fun registerGoogle(
        email: String,
        firstName: String,
        lastName: String,
        googleUserId: String,
        googleIdToken: String,
        sourceType: DataSourceType
    ): Single<UserStatus> {
        return object : NetworkBoundResource<Pair<UserToken, UserStatus>, String>(sourceType) {

            override fun cacheCallResult(item: Pair<UserToken, UserStatus>) {
                // sign-up results are not cached
            }

            override fun createCall(): Single<Pair<UserToken, UserStatus>> {
                return signInGoogleUser(googleIdToken)
            }

            override fun loadFromCache(): Pair<UserToken, UserStatus>? {
                return null
            }

            override fun loadFromDb(): Maybe<Pair<UserToken, UserStatus>> {
                return Maybe.empty()
            }

            override fun saveResultToDB(item: Pair<UserToken, UserStatus>): Completable {
                return saveTokenToRepo(item)
            }

            override fun shouldSaveToDB(): Boolean {
                return true
            }

        }.asSingleData().map { t -> t.second }

    }

    /**
     * subscribeOn only moves the subscription onto scheduler. Items arrive on whichever thread
     * runs saveTokenToRepo's action.
     */
    override fun listenUserSignUp(): Flowable<Boolean> {
        return singUpResultEmitter.subscribeOn(scheduler)
    }


    /**
     * Unlike the sign-up calls, this one gets no mapBackendErrors, so a BadRequestException
     * reaches the caller unchanged.
     */
    override fun resendVerification(): Completable {
        return restApi.resendVerification().subscribeOn(scheduler)
    }

//region private methods

    private fun signInGoogleUser(googleIdToken: String): Single<Pair<UserToken, UserStatus>> {
        // The USE_MOCK_LOGIN flag picks the mock endpoint with fixed arguments instead of the real
        // request built from the caller's token.
        return if (BaseApplication.USE_MOCK_LOGIN) {
            restApi.loginGoogleUserMock(
                "https://mock-api.example/accounts/login-google",
                "testtoken12345678"
            ).mapBackendErrors()
                .map(apiUserTokenMapper::convertApiUserTokenToUserToken).subscribeOn(scheduler)
        } else {
            // The mapper turns the raw Google id token into the API request body. Errors are
            // remapped before the token conversion.
            restApi.loginGoogleUser(
                apiUserDetailsMapper.convertUserInformationToApiGoogleUserInformation(googleIdToken)
            ).mapBackendErrors().map(apiUserTokenMapper::convertApiUserTokenToUserToken)
                .subscribeOn(scheduler)
        }
    }

    /**
     * This is applied directly to the raw API Single, so it sees failures from the HTTP call
     * itself. Only a BadRequestException is inspected, and every other error is passed on
     * unchanged.
     */
    private fun <T> Single<T>.mapBackendErrors(): Single<T> {
        return onErrorResumeNext {
            if (it is BadRequestException) {
                checkUserAlreadyExistsError(it)
            } else {
                Single.error(it)
            }
        }
    }

    /**
     * Mirrors signInGoogleUser: the mock flag picks the endpoint, then errors are remapped and the
     * API token is converted.
     */
    private fun signInFaceBookUser(faceBookAccessToken: String): Single<Pair<UserToken, UserStatus>> {
        return if (BaseApplication.USE_MOCK_LOGIN) {
            restApi.loginFacebookUserMock(
                "https://mock-api.example/accounts/login-facebook",
                "testtoken12345678",
                "123123"
            ).mapBackendErrors()
                .map(apiUserTokenMapper::convertApiUserTokenToUserToken)
                .subscribeOn(scheduler)
        } else {
            restApi.loginFacebookUser(
                apiUserDetailsMapper.convertUserInformationToApiFaceBookUserInformation(
                    faceBookAccessToken
                )
            ).mapBackendErrors().map(apiUserTokenMapper::convertApiUserTokenToUserToken)
                .subscribeOn(scheduler)
        }
    }

    /**
     * Any validation error on the EMAIL field turns into UserAlreadyExistsError. For example,
     * errors on PASSWORD and EMAIL give UserAlreadyExistsError, while errors only on PASSWORD
     * re-emit the original exception. An empty error list makes any() false, so the original
     * exception is kept.
     */
    private fun <T> checkUserAlreadyExistsError(e: BadRequestException): Single<T> {
        return e.validationError.errors.any {
            it.field == ErrorFieldEnum.EMAIL
        }.let {
            if (it) Single.error(UserAlreadyExistsError())
            else Single.error(e)
        }
    }

    private fun createUser(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        passengerType: String?,
        password: String,
        marketingChecked: Boolean,
        marketingSms: Boolean,
        marketingInAppMessaging: Boolean
    ): Single<Pair<UserToken, UserStatus>> {

        // The mock branch sends the fields as separate arguments, including a fixed true. The real
        // branch packs them into a UserSpecification.
        return if (BaseApplication.USE_MOCK_LOGIN) {
            restApi.registerUserMock(
                "https://mock-api.example/accounts/register",
                firstName,
                lastName,
                email,
                passengerType,
                phoneNumber,
                password,
                true,
                marketingChecked
            ).mapBackendErrors()
                .map(apiUserTokenMapper::convertApiUserTokenToUserToken).subscribeOn(scheduler)
        } else {
            // UserSpecification is built positionally, starting with lastName, so any change to
            // the argument order must match its constructor exactly.
            restApi.registerUser(
                apiUserDetailsMapper.convertUserInformationToApiUserInformation(
                    UserSpecification(
                        lastName,
                        phoneNumber,
                        passengerType,
                        firstName,
                        email,
                        password,
                        marketingChecked,
                        marketingSms,
                        marketingInAppMessaging
                    )
                )
            ).mapBackendErrors().map {
                // Only this path uses the two-argument conversion with true. The mock and social
                // paths use the one-argument method reference.
                apiUserTokenMapper.convertApiUserTokenToUserToken(it, true)
            }.subscribeOn(scheduler)
        }
    }

    /**
     * fromAction defers the writes until the Completable is subscribed. The token is saved first,
     * then the verified flag, and only then is true emitted, so listeners react after both writes.
     * If either repository call throws, the Completable fails and nothing is emitted.
     */
    private fun saveTokenToRepo(item: Pair<UserToken, UserStatus>): Completable {
        return Completable.fromAction {
            userRepository.saveUserToken(item.first)
            userRepository.saveIsEmailVerified(item.second.verified)
            singUpResultEmitter.onNext(true)
        }
    }

    //endregion
}
