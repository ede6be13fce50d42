/*
 * Checks whether an e-mail already has an account, records a guest's e-mail and marketing choice,
 * and subscribes the e-mail for marketing over the REST API. A single shared instance comes from
 * getInstance. The guest e-mail is kept in two places: a field read by getCurrentGuestUserEmail,
 * and UserRepository, read by getGuestUserEmail. saveGuestUserEmail and clearGuestUserData write
 * both. The marketing choice lives only in memory: subscribeEmail sets it and
 * getGuestUserMarketingSelection reads it.
 */
package com.obvovik.core.user.data.provider

import com.obvovik.core.base.BaseApplication
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.GuestUserStatus
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper
import com.obvovik.core.user.data.model.GuestUserSpecification
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.GuestUserContract
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

class GuestUserProvider constructor(
    private val scheduler: Scheduler,
    private val restApi: RestApi,
    private val apiGuestUserMapper: ApiGuestUserMapper,
    private val userRepository: UserRepository
) : GuestUserContract {
    /**
     * In-memory copy of the guest e-mail. It starts empty and is not loaded from UserRepository,
     * so on a new instance it can differ from the stored copy.
     */
    private var guestUserEmail: String = ""
    /**
     * Stays false until subscribeEmail is called, and a new instance forgets the choice.
     */
    private var isMarketingAccepted: Boolean = false

    companion object {
        /**
         * Volatile so that the unlocked read in getInstance sees an instance written by another
         * thread.
         */
        @Volatile
        private var instance: GuestUserProvider? = null

        /**
         * Only the first call builds the provider. Later calls return that instance and ignore
         * their arguments.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            restApi: RestApi,
            apiGuestUserMapper: ApiGuestUserMapper,
            userRepository: UserRepository
        ) =
            instance ?: synchronized(this) {
                instance ?: GuestUserProvider(scheduler, restApi, apiGuestUserMapper, userRepository).also { instance = it }
            }
    }

    override fun checkUserEmailExists(email: String, sourceType: DataSourceType): Single<GuestUserStatus> {
        // Every cache and database hook returns nothing or does nothing, so the status comes from
        // the backend call in createCall.
        return object : NetworkBoundResource<GuestUserStatus, String>(sourceType) {
            override fun createCall() = checkEmailOnBackend(email)

            override fun loadFromCache(): GuestUserStatus? = null
            override fun shouldSaveToDB() = false
            override fun saveResultToDB(item: GuestUserStatus): Completable = Completable.complete()
            override fun loadFromDb(): Maybe<GuestUserStatus> = Maybe.empty()
            override fun cacheCallResult(item: GuestUserStatus) {}
        }.asSingleData()
    }

    override fun saveGuestUserEmail(email: String): Completable {
        return Completable.fromAction {
            // The field is set inside the action, so the new value appears only once the
            // Completable is subscribed.
            guestUserEmail = email
            userRepository.saveGuestEmail(email)
        }.subscribeOn(scheduler)
    }

    override fun clearGuestUserData(): Completable {
        return saveGuestUserEmail("")
    }

    override fun getCurrentGuestUserEmail(): Single<String> {
        // Single.just takes the field's value when this method is called, not at subscription, so
        // a save subscribed afterwards is not seen. getGuestUserEmail reads the repository the
        // same way.
        return Single.just(guestUserEmail)
            .subscribeOn(scheduler)
    }

    override fun getGuestUserEmail(): Single<String> {
        return Single.just(userRepository.guestUserEmail)
            .subscribeOn(scheduler)
    }

    override fun getGuestUserMarketingSelection(): Single<Boolean> {
        return Single.just(isMarketingAccepted).subscribeOn(scheduler)
    }

    override fun subscribeEmail(email: String, isOptedOut: Boolean): Completable {
        // The choice is kept as consent for the sign-up offer; opting out makes no network call.
        isMarketingAccepted = !isOptedOut
        if (isOptedOut) return Completable.complete()
        // When this flag is set, the given e-mail is not sent. A fixed address goes to a fixed
        // endpoint instead.
        return if (BaseApplication.USE_MOCK_SUBSCRIBE_MARKETING) {
            restApi
                .subscribeEmailMock("https://mock-server.example/accounts/subscribers", apiGuestUserMapper.convertGuestUserSpecificationToApiCheckGuestEmail(GuestUserSpecification("test@mail.com")))
                .subscribeOn(scheduler)
        } else {
            restApi
                .subscribeEmail(apiGuestUserMapper.convertGuestUserSpecificationToApiCheckGuestEmail(GuestUserSpecification(email)))
                .subscribeOn(scheduler)
        }
    }

    // 200 means the e-mail is already registered, 204 means it is not
    private fun checkEmailOnBackend(email: String): Single<GuestUserStatus> =
        restApi.checkAccountEmail(apiGuestUserMapper.convertGuestUserSpecificationToApiCheckGuestEmail(GuestUserSpecification(email)))
            .subscribeOn(scheduler)
            .flatMap { response ->
                when (val code = response.code()) {
                    // Any other status, such as 500, ends the Single with a GenericException that
                    // names the code.
                    200 -> Single.just(GuestUserStatus(true))
                    204 -> Single.just(GuestUserStatus(false))
                    else -> Single.error(GenericException("Unexpected code $code"))
                }
            }
}
