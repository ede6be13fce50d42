/*
 * Drives the email/password login screen. login chains credential validation, the login request
 * and an email-verification check, then reports the outcome through LiveData fields that observers
 * read. Failures are sorted by exception type into the email or password error field, and anything
 * else goes to the base class handler. The navigate methods publish intents to the inherited
 * destination and pass clearActivityTasks on to sign-up and forgot password.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.login2.UserLoginFactory
import io.reactivex.rxkotlin.addTo
import app.session.UserSessionManager
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ErrorFieldEnum
import com.obvovik.core.domain.model.UserLogin
import com.obvovik.core.intentTo
import com.obvovik.core.util.ResourceUtil
import errors.AccountLockedException
import errors.InvalidCredentialsException
import app.http.NetworkException
import com.obvovik.core.domain.errors.InternalServerException as ServerException
import com.obvovik.core.domain.errors.UnauthorizedException
import io.reactivex.Scheduler
import resources.StringResources
import timber.log.Timber

class LoginViewModel(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager,
    private val userAuthenticationViewDataMapper: UserLoginFactory,
    private val resourceUtil: ResourceUtil,
) : BaseViewModel() {

    /**
     * Set either to error.messageKey from a BadRequestException or to text resolved through
     * resourceUtil for network and server errors.
     */
    val emailError = MutableLiveData<String>()
    /**
     * Gets the field message from a bad request, or resolved text for unauthorized, locked-account
     * and invalid-credential failures.
     */
    val passwordError = MutableLiveData<String>()
    val loginSuccess = MutableLiveData<Boolean>()
    /**
     * When false, an unverified email still ends in loginSuccess. The value also travels as an
     * extra to sign-up and forgot password.
     */
    var clearActivityTasks = true
    /**
     * The setter is private, but the LiveData itself stays mutable, and login only ever posts
     * false to it.
     */
    var loginFailed = MutableLiveData<Boolean>()
        private set

    fun navigateToSignUp() {
        destination.value =
            createDestination {
                intentTo(Activities.SignUpActivity).apply { putExtra("confirm", clearActivityTasks) }
            }
    }

    fun navigateToForgotPassword(email: String) {
        destination.value =
            createDestination {
                intentTo(Activities.ForgotPasswordActivity).apply {
                    putExtra("CLEAR_ACTIVITY_TASKS", clearActivityTasks)
                    if (email.isNotEmpty()) putExtra("SELECTED_EMAIL", email)
                }
            }
    }

    fun navigateToAccountNotVerified() {
        destination.value = createDestination { intentTo(Activities.AccountNotVerifiedActivity) }
    }

    fun navigateToMain() {
        destination.value =
            createDestination {
                intentTo(Activities.MainActivity).apply {
                    // CLEAR_TASK with NEW_TASK drops the existing back stack, so main becomes the
                    // task root.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
    }

    fun login(email: String, password: String) {
        showLoading(true)
        // Disposes every subscription held so far, including an earlier login still running, so it
        // cannot deliver a late result over this one.
        subscriptions.clear()
        val request =
            userAuthenticationViewDataMapper.createLogin(
                email = email,
                password = password,
                loginType = UserLogin.LoginType.EMAIL_PASSWORD,
            )
        // Each step starts only after the previous one emits, so a validation error skips the
        // network login. observeOn moves both callbacks onto scheduler before any LiveData is set.
        userAuthenticationUseCase.validateCredentials(
            email,
            password,
        ).flatMap {
            userAuthenticationUseCase.loginUser(request)
        }.flatMap {
            userAuthenticationUseCase.isEmailVerified()
        }.observeOn(scheduler)
            .subscribe(
                {
                    Timber.d("login result $it")
                    // With an unverified email and clearActivityTasks true, loginFailed becomes
                    // false. Every other case sets loginSuccess to true.
                    if (!it && clearActivityTasks) {
                        loginFailed.value = false
                    } else {
                        loginSuccess.value = true
                    }
                    showLoading(false)
                },
                {
                    when (it) {
                        is BadRequestException -> {
                            // Fields other than EMAIL or PASSWORD are dropped. When one field has
                            // several errors, the last one wins.
                            it.validationError.errors.forEach { error ->
                                when (error.field) {
                                    ErrorFieldEnum.EMAIL -> {
                                        emailError.value = error.messageKey
                                    }
                                    ErrorFieldEnum.PASSWORD -> {
                                        passwordError.value = error.messageKey
                                    }
                                    else -> {}
                                }
                            }
                        }
                        is NetworkException -> {
                            emailError.value = resourceUtil.getString(StringResources.NETWORK_ERROR)
                        }
                        is ServerException -> {
                            emailError.value = resourceUtil.getString(StringResources.SERVER_ERROR)
                        }
                        is UnauthorizedException -> {
                            passwordError.value = resourceUtil.getString(StringResources.UNAUTHORIZED_ERROR)
                        }

                        is AccountLockedException -> {
                            passwordError.value = resourceUtil.getString(StringResources.ACCOUNT_LOCKED_ERROR)
                        }

                        is InvalidCredentialsException -> {
                            passwordError.value = resourceUtil.getString(StringResources.UNAUTHORIZED_ERROR)
                        }

                        else -> handleError(it)
                    }
                    showLoading(false)
                },
            ).addTo(subscriptions)
    }
}
