package app.auth

import app.errors.EmptyEmailException
import app.errors.InvalidEmailException
import validator.SignupValidator
import com.obvovik.core.user.domain.contract.UserSignInContract
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Validation runs synchronously and emits at once. Only the reset request is moved onto
 * domainScheduler.
 */
class PasswordResetUseCase(private val domainScheduler: Scheduler, private val signInContract: UserSignInContract) {

    /**
     * Emits [EmptyEmailException] if email is empty.
     * Emits [InvalidEmailException] if email is not wellformed.
     * Else emits true.
     */
    fun validateEmail(email: String): Single<Boolean> =
        when {
            // Checked before the format rule, so an empty email gives EmptyEmailException and
            // never InvalidEmailException.
            email.isEmpty() -> Single.error(EmptyEmailException())
            !SignupValidator.isValidEmail(email) -> Single.error(InvalidEmailException())
            else -> Single.just(true)
        }

    /**
     *  Requests a password reset for the given email.
     */
    fun sendPasswordReset(email: String): Completable =
        signInContract.requestPassword(email)
            .subscribeOn(domainScheduler)
}
