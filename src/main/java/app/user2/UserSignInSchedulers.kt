package app.user2

import com.obvovik.core.user.domain.contract.UserSignInContract
import n8.x_2

/**
 * Holds two schedulers and the sign-in contract, all private and unused here.
 */
class UserSignInSchedulers(
    private val scheduler: x_2,
    private val domainScheduler: x_2,
    private val signInContract: UserSignInContract
)
