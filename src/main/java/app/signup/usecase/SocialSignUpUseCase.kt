package app.signup.usecase

import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.user.domain.contract.UserSignUpContract
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The sign-up confirmation screen's work: signing the new account's email up to the newsletter
 * when the user agrees, and sending the confirmation email again.
 */
class SocialSignUpUseCase(
    private val networkScheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val userContract: UserContract,
    private val userSignUpContract: UserSignUpContract,
) {

    fun confirmSignUp(email: String): Completable = userContract.subscribeToNewsletter(email)
        .subscribeOn(networkScheduler)

    fun signUpWithSocial(): Completable = userSignUpContract.resendVerification()
        .subscribeOn(networkScheduler)
}
