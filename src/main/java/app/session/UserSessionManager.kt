/*
 * Coordinates the user session by delegating to the injected contracts and choosing which
 * scheduler each call subscribes on. It covers credential checks, login with tracking, guest
 * state, logout and device refresh. Logout and device refresh run the same cleanup chain in a
 * fixed order, ending with a wipe of the local database. Most calls return Rx types that do
 * nothing until subscribed.
 */
package app.session

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.model.ApiUserToken
import com.obvovik.core.domain.model.UserLogin
import com.obvovik.core.domain.model.UserStatus
import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.persistence.ArrivaDatabase
import com.obvovik.core.purchase.domain.contract.PurchasesContract
import com.obvovik.core.tickets.domain.contract.FaresContract
import com.obvovik.core.tickets.domain.contract.TicketContract
import com.obvovik.core.user.domain.contract.GuestUserContract
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.user.domain.contract.UserSignInContract
import com.obvovik.core.user.domain.contract.UserSignUpContract
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.tracking.ApptentiveTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import com.obvovik.core.util.tracking.FacebookTracker
import errors.EmptyCredentialsError
import errors.EmptyEmailError
import errors.EmptyPasswordError
import errors.InvalidEmailError
import errors.InvalidPasswordError
import java.util.function.Supplier
import kotlin.Pair
import retrofit2.Call
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import validator.SignupValidator

class UserSessionManager(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    resourceUtil: ResourceUtil,
    private val userSignInContract: UserSignInContract,
    private val userSignUpContract: UserSignUpContract,
    private val guestUserContract: GuestUserContract,
    private val faresContract: FaresContract,
    private val userContract: UserContract,
    private val purchasesContract: PurchasesContract,
    private val ticketContract: TicketContract
) {

    /**
     * Built once from resourceUtil and used only for the password rule; the email check uses a
     * static SignupValidator function instead.
     */
    private val passwordValidator =
        SignupValidator(resourceUtil)

    private fun clearDatabase() = ArrivaDatabase.clear()

    /**
     * The database wipe is deferred until subscription and then runs on domainScheduler.
     */
    fun clearLocalData(): Completable = Completable.fromAction { clearDatabase() }.subscribeOn(domainScheduler)


    /**
     * Checks run in order and the first match picks the error. For email "" and password "abc",
     * the result is EmptyEmailError. If both are blank, the result is EmptyCredentialsError.
     * Format checks run only once both fields are non-blank.
     */
    fun validateCredentials(email: String, password: String): Single<Boolean> = when {
        email.isBlank() && password.isBlank() -> Single.error(EmptyCredentialsError())
        email.isBlank() -> Single.error(EmptyEmailError())
        password.isBlank() -> Single.error(EmptyPasswordError())
        !SignupValidator.isValidEmail(email) -> Single.error(InvalidEmailError())
        !passwordValidator.isValidPassword(password) -> Single.error(InvalidPasswordError())
        else -> Single.just(true)
    }

    fun isEmailVerified() = userContract.isUserEmailVerified().subscribeOn(scheduler)

    /**
     * Emits true when the user is logged in. Otherwise it emits true only if the current guest
     * email is non-empty. There is no subscribeOn here, so it runs on the subscriber's thread.
     */
    fun isLoggedInOrGuest() = userSignInContract.isUserLoggedIn()
        .flatMap { isUserLogged ->
            when {
                isUserLogged -> Single.just(isUserLogged)
                else -> guestUserContract.getCurrentGuestUserEmail()
                    .flatMap {
                        when {
                            it.isEmpty() -> Single.just(false)
                            else -> Single.just(true)
                        }
                    }
            }
        }

    fun isUserLoggedIn(): Single<Boolean> = userSignInContract.isUserLoggedIn()
    fun observeSignUp() = userSignUpContract.listenUserSignUp().subscribeOn(domainScheduler)
    fun observeLogin() = userSignInContract.listenUserLogin().subscribeOn(domainScheduler)
    /**
     * After login, user details are always fetched from NETWORK, whatever sourceType is. If that
     * fetch fails, the whole login fails even though sign-in itself succeeded.
     */
    fun loginUser(userLogin: UserLogin, sourceType: DataSourceType = DataSourceType.NETWORK): Single<Pair<UserToken, UserStatus>> {
        return userSignInContract.loginUser(userLogin, sourceType)
            .flatMap { loginResponse ->
                userContract.getUserDetails(DataSourceType.NETWORK)
                    .map {
                        // This when exists only for tracking side effects, and other login types
                        // are left untracked. The map then emits the original login response
                        // unchanged.
                        when (userLogin.loginType) {
                            UserLogin.LoginType.FACEBOOK -> {
                                ApptentiveTracker.loginFacebook(loginResponse.first.accessToken)
                            }
                            UserLogin.LoginType.GOOGLE -> {
                                ApptentiveTracker.loginGoogle(loginResponse.first.accessToken)
                            }
                            UserLogin.LoginType.EMAIL_PASSWORD -> {
                                EventHelper.login(loginResponse.first.accessToken, it.email)

                                // Facebook tracking even if it is email login
                                FacebookTracker.login(loginResponse.first.accessToken, it.email)

                                // And Dorsalin as well
                                DorsalinTracker.identifyCustomer(it.email)
                            }
                            else -> {}
                        }
                        loginResponse
                    }
            }.subscribeOn(scheduler)
    }

    /**
     * andThen starts each step only after the previous one completes. If any step fails, the later
     * clears and the database wipe do not run.
     */
    fun logout(): Completable {
        return userSignInContract.logout()
            .andThen(userSignInContract.logoutFromGoogle())
            .andThen(faresContract.clearBasket())
            .andThen(purchasesContract.clearPurchases())
            .andThen(ticketContract.clearTickets())
            .andThen(clearLocalData())
            .subscribeOn(domainScheduler)
    }

    /**
     * Performs the same cleanup as logout, but starts with a device refresh that uses the given
     * call supplier instead of signing out.
     */
    fun refreshDevice(refreshDevice: Supplier<Call<ApiUserToken>>): Completable {
        return userSignInContract.refreshDevice(refreshDevice)
            .andThen(userSignInContract.logoutFromGoogle())
            .andThen(faresContract.clearBasket())
            .andThen(purchasesContract.clearPurchases())
            .andThen(ticketContract.clearTickets())
            .andThen(clearLocalData()).subscribeOn(domainScheduler)
    }

    /**
     * Returns the contract's Completable with only the scheduler applied.
     */
    fun resendVerificationEmail(): Completable = userSignUpContract.resendVerification().subscribeOn(domainScheduler)

    /**
     * Passes the flag straight to the contract, subscribing on domainScheduler.
     */
    fun setUserAsGuest(set: Boolean) = userSignInContract.setUserAsGuest(set).subscribeOn(domainScheduler)

    /**
     * Unlike the other calls here, this applies domainScheduler through Maybe.subscribeOn rather than Completable.subscribeOn.
     */
    fun lockUserAccount() = userSignInContract.tryLockUser().subscribeOn(domainScheduler)
}
