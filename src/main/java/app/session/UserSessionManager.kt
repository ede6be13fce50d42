package app.session

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.UserLogin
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
import n8.b_2
import n8.x_2
import n8.y_2
import validator.SignupValidator

class UserSessionManager(
    private val scheduler: x_2,
    private val domainScheduler: x_2,
    resourceUtil: ResourceUtil,
    private val userSignInContract: UserSignInContract,
    private val userSignUpContract: UserSignUpContract,
    private val guestUserContract: GuestUserContract,
    private val faresContract: FaresContract,
    private val userContract: UserContract,
    private val purchasesContract: PurchasesContract,
    private val ticketContract: TicketContract
) {

    private val passwordValidator =
        SignupValidator(resourceUtil)

    private fun clearDatabase() = ArrivaDatabase.clear()

    fun clearLocalData(): b_2 = b_2.l { clearDatabase() }.u(domainScheduler)


    /**
     * Order matters: both-blank is reported as one error before the single-field ones, and format
     * checks run only on non-blank input. isBlank also treats whitespace-only input as empty.
     */
    fun validateCredentials(email: String, password: String): y_2<Boolean> = when {
        email.isBlank() && password.isBlank() -> y_2.m(EmptyCredentialsError())
        email.isBlank() -> y_2.m(EmptyEmailError())
        password.isBlank() -> y_2.m(EmptyPasswordError())
        !SignupValidator.isValidEmail(email) -> y_2.m(InvalidEmailError())
        // Password rules need the resourceUtil-backed instance, while the email check is static.
        !passwordValidator.isValidPassword(password) -> y_2.m(InvalidPasswordError())
        else -> y_2.w(true)
    }

    fun isEmailVerified() = userContract.isUserEmailVerified().H(scheduler)

    /**
     * A logged-in user short-circuits the guest lookup; otherwise an empty guest email means
     * neither logged in nor guest.
     */
    fun isLoggedInOrGuest() = userSignInContract.isUserLoggedIn()
        .p { isUserLogged ->
            when {
                isUserLogged -> y_2.w(isUserLogged)
                else -> guestUserContract.getCurrentGuestUserEmail()
                    .p {
                        when {
                            it.isEmpty() -> y_2.w(false)
                            else -> y_2.w(true)
                        }
                    }
            }
        }

    fun isUserLoggedIn(): y_2<Boolean> = userSignInContract.isUserLoggedIn()
    fun observeSignUp() = userSignUpContract.listenUserSignUp().i0(domainScheduler)
    fun observeLogin() = userSignInContract.listenUserLogin().i0(domainScheduler)
    /**
     * sourceType applies only to the login call; user details below are always fetched from
     * NETWORK.
     */
    fun loginUser(userLogin: UserLogin, sourceType: DataSourceType = DataSourceType.NETWORK): y_2<Pair<*, UserToken>> {
        return userSignInContract.loginUser(userLogin, sourceType)
            .p { loginResponse ->
                userContract.getUserDetails(DataSourceType.NETWORK)
                    .x {
                        // Tracking depends on login type; any other type is tracked nowhere. The
                        // email is taken from the fetched details, not from userLogin.
                        when (userLogin.loginType) {
                            UserLogin.LoginType.FACEBOOK -> {
                                ApptentiveTracker.loginFacebook(loginResponse.second.accessToken)
                            }
                            UserLogin.LoginType.GOOGLE -> {
                                ApptentiveTracker.loginGoogle(loginResponse.second.accessToken)
                            }
                            UserLogin.LoginType.EMAIL_PASSWORD -> {
                                EventHelper.login(loginResponse.second.accessToken, it.email)

                                // Facebook tracking even if it is email login
                                FacebookTracker.login(loginResponse.second.accessToken, it.email)

                                // And Dorsalin as well
                                DorsalinTracker.identifyCustomer(it.email)
                            }
                            else -> {}
                        }
                        // The login response is returned unchanged; the user details only feed
                        // tracking.
                        loginResponse
                    }
            }.H(scheduler)
    }

    /**
     * Server logout comes first, then Google, basket, purchases and tickets, with the local
     * database cleared last.
     */
    fun logout(): b_2 {
        return userSignInContract.logout()
            .c(userSignInContract.logoutFromGoogle())
            .c(faresContract.clearBasket())
            .c(purchasesContract.clearPurchases())
            .c(ticketContract.clearTickets())
            .c(clearLocalData())
            .u(domainScheduler)
    }

    /**
     * Same cleanup chain as logout, but it starts with the device refresh instead of the server
     * logout.
     */
    fun refreshDevice(refreshDevice: Supplier<*>): b_2 {
        return userSignInContract.refreshDevice(refreshDevice)
            .c(userSignInContract.logoutFromGoogle())
            .c(faresContract.clearBasket())
            .c(purchasesContract.clearPurchases())
            .c(ticketContract.clearTickets())
            .c(clearLocalData()).u(domainScheduler)
    }

    fun resendVerificationEmail(): b_2 = userSignUpContract.resendVerification().u(domainScheduler)

    fun setUserAsGuest(set: Boolean) = userSignInContract.setUserAsGuest(set).u(domainScheduler)

    /**
     * Unlike the other calls here, this applies domainScheduler through E rather than u.
     */
    fun lockUserAccount() = userSignInContract.tryLockUser().E(domainScheduler)
}
