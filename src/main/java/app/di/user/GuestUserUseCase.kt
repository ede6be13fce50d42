package app.di.user

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.GuestUserStatus
import com.obvovik.core.user.domain.contract.GuestUserContract
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The guest who buys without an account: the e-mail the tickets go to and the marketing choice.
 * Network calls run on [networkScheduler], local reads and writes on [domainScheduler].
 */
class GuestUserUseCase(
    private val networkScheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val guestUserContract: GuestUserContract
) {

    fun getGuestEmail(): Single<String> =
        guestUserContract.getGuestUserEmail().subscribeOn(domainScheduler)

    fun getMarketingSelection(): Single<Boolean> =
        guestUserContract.getGuestUserMarketingSelection().subscribeOn(domainScheduler)

    /**
     * An address with an account is left as it is; any other one is kept as the guest's e-mail,
     * and subscribed to marketing when [marketingAccepted].
     */
    fun checkGuestUser(email: String, marketingAccepted: Boolean, dataSourceType: DataSourceType): Single<GuestUserStatus> =
        guestUserContract.checkUserEmailExists(email, dataSourceType)
            .flatMap { status ->
                if (status.accountExists) Single.just(status)
                else guestUserContract.saveGuestUserEmail(email)
                    .andThen(guestUserContract.subscribeEmail(email, !marketingAccepted))
                    .toSingleDefault(status)
            }
            .subscribeOn(networkScheduler)

    /** Once the guest has signed in, the stored guest data is no longer needed. */
    fun updateGuestUser(): Completable =
        guestUserContract.clearGuestUserData().subscribeOn(domainScheduler)
}
