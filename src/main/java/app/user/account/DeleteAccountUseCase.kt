package app.user.account

import app.session.UserSessionManager
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.user.domain.contract.UserSignInContract
import io.reactivex.Completable

class DeleteAccountUseCase(
    private val userSignInContract: UserSignInContract,
    private val authenticationUseCase: UserSessionManager,
    private val userContract: UserContract
) {
    /**
     * Deletes the user account.
     * First it deactivates the user, then logs out and finally deletes the user.
     */
    fun deleteAccount(): Completable {
        // All three contract methods are called as soon as deleteAccount runs; only their returned
        // values are chained in this order.
        return userSignInContract.deactivateUser()
            .andThen(authenticationUseCase.logout())
            .andThen(userContract.deleteUser())
    }
}
