/*
 * UserProvider fulfils UserContract by combining RestApi calls, the UserRepository and the
 * logged-in user record in UserDao. The client token and user details are each supplied through a
 * NetworkBoundResource built from the caller's DataSourceType, which is handed hooks to read the
 * stored value, call the backend and save the result; both leave the in-memory cache hooks empty.
 * Repository flags are read and written on the domain scheduler, while most network calls
 * subscribe on the data scheduler. Backend failures from password changes and detail edits are
 * translated into domain errors. One shared instance is handed out by getInstance.
 */
package com.obvovik.core.user.data.provider

import androidx.annotation.VisibleForTesting

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiCheckEmail
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ErrorFieldEnum
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.domain.model.ClientToken
import com.obvovik.core.domain.model.UpdatePasswordData
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.error.EmailAlreadyUserError
import com.obvovik.core.user.data.error.IncorrectPasswordError
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper
import com.obvovik.core.user.data.model.UserInfo
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserContract
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * UserContract implementer
 */

class UserProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val apiClientTokenMapper: ApiClientTokenMapper,
    private val apiUserDetailsMapper: ApiUserDetailsMapper,
    private val apiUserInfoMapper: ApiUserInfoMapper,
    private val apiPasswordDataMapper: ApiPasswordDataMapper,
    private val userDao: UserDao,
    @Suppress("UnusedPrivateMember") private val gson: Gson,
    private val clientKeyMapper: ClientKeyMapper,
    @Suppress("UnusedPrivateMember") private val encryptionServices: EncryptionServices
) : UserContract {

    companion object {
        /**
         * Volatile makes an instance assigned inside the synchronized block visible to threads
         * doing the unlocked first check.
         */
        @Volatile
        private var INSTANCE: UserProvider? = null

        /**
         * Compared against the messageKey of an internal server error when translating failures
         * from editDetails.
         */
        private const val EMAIL_ALREADY_USED_KEY = "EMAIL_ALREADY_USED"

        /**
         * The arguments only matter on the first call; later calls return the existing instance
         * even if different dependencies are passed.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            userRepository: UserRepository,
            restApi: RestApi,
            apiClientTokenMapper: ApiClientTokenMapper,
            apiUserDetailsMapper: ApiUserDetailsMapper,
            apiUserInfoMapper: ApiUserInfoMapper,
            apiPasswordDataMapper: ApiPasswordDataMapper,
            userDao: UserDao,
            gson: Gson,
            clientKeyMapper: ClientKeyMapper,
            encryptionServices: EncryptionServices
            ) =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock so two threads that both saw null before locking do
                // not each build a provider.
                INSTANCE ?: UserProvider(
                    scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper,
                    apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper,
                    userDao, gson, clientKeyMapper, encryptionServices
                )
                    .also { INSTANCE = it }
            }
    }

    /**
     * The stored copy comes from userRepository.clientToken, and a fetched token is written back
     * through the repository because shouldSaveToDB is true.
     */
    override fun getClientToken(sourceType: DataSourceType): Single<ClientToken> {
        return object : NetworkBoundResource<ClientToken, String>(sourceType) {
            override fun shouldSaveToDB(): Boolean {
                return true
            }

            override fun loadFromDb(): Maybe<ClientToken> {
                return getClientTokenFromUserRepo()
            }

            /**
             * No in-memory cache is kept, so this always reports nothing cached.
             */
            override fun loadFromCache(): ClientToken? = null

            override fun saveResultToDB(item: ClientToken): Completable {
                return saveClientToken(item)
            }

            override fun createCall(): Single<ClientToken> {
                return getClientTokenFromBackend()
            }

            override fun cacheCallResult(item: ClientToken) {}
        }.asSingleData()
    }

    private fun getClientTokenFromBackend(): Single<ClientToken> {
        // The API model is mapped into the domain ClientToken, and the request subscribes on the
        // data scheduler.
        return restApi.getClientToken().map(apiClientTokenMapper::convertApiClientTokenToClientToken).subscribeOn(scheduler)
    }

    @VisibleForTesting
    fun getClientTokenFromUserRepo(): Maybe<ClientToken> {
        // The token is read when this method is called, not when the Maybe is subscribed; a null
        // token yields an empty Maybe rather than an error.
        return userRepository.clientToken?.let {
            Maybe.just(it)
        } ?: Maybe.empty()
    }

    private fun saveClientToken(clientToken: ClientToken): Completable {
        // fromAction defers the repository write until subscription, and the write runs on the
        // domain scheduler.
        return Completable.fromAction {
            userRepository.saveClientToken(clientToken)
        }.subscribeOn(domainScheduler)
    }

    /**
     * The stored copy is the logged-in user entity from UserDao, converted to UserDetails; a
     * fetched result is converted back to an entity and saved as the logged-in user.
     */
    override fun getUserDetails(sourceType: DataSourceType): Single<UserDetails> {
        return object : NetworkBoundResource<UserDetails, String>(sourceType) {
            override fun shouldSaveToDB(): Boolean {
                return true
            }

            override fun loadFromDb(): Maybe<UserDetails> {
                return userDao.getLoggedInUser().map(apiUserDetailsMapper::convertUserEntityToUserDetails)
            }

            override fun loadFromCache(): UserDetails? = null

            override fun saveResultToDB(item: UserDetails): Completable {
                return userDao.setLoggedInUser(apiUserDetailsMapper.convertUserDetailsToUserEntity(item))
            }

            override fun createCall(): Single<UserDetails> {
                return getUserDetailsFromBackend()
            }

            override fun cacheCallResult(item: UserDetails) {
            }
        }.asSingleData()
    }

    @VisibleForTesting
    fun getUserDetailsFromBackend(): Single<UserDetails> {
        // The API response is mapped to UserDetails, and observeOn delivers that result on the
        // data scheduler.
        return restApi.getUserDetails()
            .map(apiUserDetailsMapper::convertApiUserDetailsToUserDetails)
            .observeOn(scheduler)
    }

    /**
     * The two passwords are wrapped in UpdatePasswordData and converted to the API model; a
     * password validation failure reaches callers as IncorrectPasswordError.
     */
    override fun changePassword(oldPassword: String, newPassword: String): Completable =
        restApi.updatePassword(
            apiPasswordDataMapper.convertUpdatePasswordDataToApiUpdatePasswordData(
                UpdatePasswordData(
                    oldPassword,
                    newPassword
                )
            )
        ).subscribeOn(scheduler).mapChangePasswordBackendError()

    override fun isUserEmailVerified(): Single<Boolean> {
        // fromCallable reads the flag at subscription time on the domain scheduler, so each
        // subscriber sees the current value.
        return Single.fromCallable { userRepository.getIsEmailVerified() }.subscribeOn(domainScheduler)
    }

    override fun isUserLandedOnOnBoarding(): Single<Boolean> {
        return Single.fromCallable { userRepository.isUserLandedOnOnBoarding() }
            .subscribeOn(domainScheduler)
    }

    /**
     * Only BadRequestException is translated; every other error passes through unchanged.
     */
    private fun Completable.mapChangePasswordBackendError(): Completable {
        return onErrorResumeNext {
            if (it is BadRequestException) {
                mapChangePasswordBadRequestError(it)
            } else {
                Completable.error(it)
            }
        }
    }

    override fun editDetails(
        firstName: String,
        lastName: String,
        email: String,
        passengerType: String,
        phoneNumber: String
    ): Single<UserInfo> {
        // UserInfo takes passengerType and phoneNumber before email, unlike this method's
        // parameter order. Errors are translated before the response is mapped, so only failures
        // from the API call itself are mapped.
        return restApi.updateUserDetails(apiUserInfoMapper.convertUserInfoToApiUserInfo(UserInfo(firstName, lastName, passengerType, phoneNumber, email)))
            .subscribeOn(scheduler)
            .mapEditDetailsBackendErrors()
            .map(apiUserInfoMapper::convertApiUserInfoToUserInfo)
    }

    override fun deleteUser(): Completable {
        // Removes the logged-in user record that getUserDetails reads as its stored copy.
        return userDao.deleteLoggedInUser().subscribeOn(scheduler)
    }

    override fun setUserLandedOnOnBoarding(isLanded: Boolean): Completable {
        return Completable.fromAction { userRepository.setUserLandedOnOnBoarding(isLanded) }
            .subscribeOn(domainScheduler)
    }

    override fun subscribeToNewsletter(email: String): Completable {
        // The email is wrapped in ApiCheckEmail, and the request subscribes on the data scheduler.
        return restApi.subscribeEmail(ApiCheckEmail(email)).subscribeOn(scheduler)
    }

    private fun <T> Single<T>.mapEditDetailsBackendErrors(): Single<T> {
        return onErrorResumeNext {
            if (it is InternalServerException) {
                mapEditDetailsInternalServerError(it)
            } else {
                Single.error(it)
            }
        }
    }

    /**
     * For example, a messageKey of EMAIL_ALREADY_USED becomes EmailAlreadyUserError; any other key
     * re-emits the original exception.
     */
    private fun <T> mapEditDetailsInternalServerError(error: InternalServerException): Single<T> {
        return with(error.internalServiceError.messageKey) {
            Single.error(
                when (this) {
                    EMAIL_ALREADY_USED_KEY -> EmailAlreadyUserError()

                    else -> error
                }
            )
        }
    }

    private fun mapChangePasswordBadRequestError(error: BadRequestException): Completable {
        // A single validation error on the PASSWORD field is enough to produce
        // IncorrectPasswordError; an empty error list keeps the original exception.
        return if (error.validationError.errors.any { it.field == ErrorFieldEnum.PASSWORD }) {
            Completable.error(IncorrectPasswordError())
        } else {
            Completable.error(error)
        }
    }

    override fun refreshLockDownCounter() {
        // Runs synchronously on the caller's thread and sets the repository's retry counter back
        // to zero.
        userRepository.passwordChangeRetryCount = 0
    }

    /**
     * The key is fetched, its nested clientKey is mapped, and the result is stored in the
     * repository only after the mapping succeeds. No scheduler is set here.
     */
    override fun saveClientKey(): Completable {

        return restApi.getClientKey()
            .map {
                clientKeyMapper.apiClientKeyToClientKey(it.clientKey)
            }
            .flatMapCompletable {
                Completable.fromAction {
                    userRepository.saveClientKey(it)
                }
            }
    }
}
