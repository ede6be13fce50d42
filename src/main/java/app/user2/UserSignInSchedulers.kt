/*
 * Holds two schedulers and a UserSignInContract as private properties set in the constructor.
 */
package app.user2

import com.obvovik.core.user.domain.contract.UserSignInContract
import io.reactivex.Scheduler

class UserSignInSchedulers(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val signInContract: UserSignInContract
)
