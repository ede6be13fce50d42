package app.user.account

import app.session.UserSessionManager
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.user.domain.contract.UserSignInContract
import n8.b_2

class DeleteAccountUseCase(
    private val userSignInContract: UserSignInContract,
    private val authenticationUseCase: UserSessionManager,
    private val userContract: UserContract
) {
    /**
     * Deletes the user account.
     * First it deactivates the user, then logs out and finally deletes the user.
     */
    fun deleteAccount(): b_2 {
        // All three contract methods are called as soon as deleteAccount runs; only their returned
        // values are chained in this order.
        return userSignInContract.deactivateUser()
            .c(authenticationUseCase.logout())
            .c(userContract.deleteUser())
    }
}
