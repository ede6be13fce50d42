package app.di.user

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.domain.model.ClientToken
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserContract
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The signed-in user as the screens see it: details, client token and whether a session exists.
 * Network calls run on [networkScheduler], local reads on [domainScheduler].
 */
class UserUseCase(
    private val networkScheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val userContract: UserContract
) {

    fun getUserDetails(dataSourceType: DataSourceType): Single<UserDetails> =
        userContract.getUserDetails(dataSourceType).subscribeOn(networkScheduler)

    fun get(dataSourceType: DataSourceType): Single<UserDetails> = getUserDetails(dataSourceType)

    fun getUser(dataSourceType: DataSourceType): Single<UserDetails> = getUserDetails(dataSourceType)

    fun getClientToken(dataSourceType: DataSourceType): Single<ClientToken> =
        userContract.getClientToken(dataSourceType).subscribeOn(networkScheduler)

    /**
     * Refreshes the client key (what the tickets' QR codes are signed with) and, for a signed-in
     * user, the user's details (the network copy is stored). Unless [force] is set, only server
     * errors are passed on: the splash screen opens the maintenance screen on them.
     */
    fun refreshUser(force: Boolean = false): Completable {
        val refresh = userContract.saveClientKey()
            .andThen(isLoggedIn().flatMapCompletable { loggedIn ->
                if (loggedIn) {
                    userContract.getUserDetails(DataSourceType.NETWORK).ignoreElement()
                } else {
                    Completable.complete()
                }
            })
            .subscribeOn(networkScheduler)
        return if (force) refresh else refresh.onErrorComplete { it !is InternalServerException }
    }

    /** A session is a signed-in user or a user who chose to continue as a guest. */
    fun hasSession(): Single<Boolean> =
        Single.fromCallable {
            UserRepository().userToken != null || Hawk.get(UserRepository.GUEST_USER, false)
        }.subscribeOn(domainScheduler)

    private fun isLoggedIn(): Single<Boolean> =
        Single.fromCallable { UserRepository().userToken != null }.subscribeOn(domainScheduler)
}
