/*
 * Provides the sign-in schedulers object by forwarding two schedulers and a sign-in contract to
 * FactoryHelper.createUserSignIn.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.user2.UserSignInSchedulers;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

public abstract class UserSignInPresenterFactory
        implements Factory<UserSignInSchedulers> {

    /**
     * Network scheduler first, then domain, both Scheduler; a null result from FactoryHelper throws
     * NullPointerException.
     */
    public static UserSignInSchedulers provideUserSignIn(
            Scheduler networkScheduler,
            Scheduler domainScheduler,
            UserSignInContract userSignInContract) {
        // The contract passed here is the one memoised by the JalviTor component, so every result
        // shares it.
        return checkNotNullFromProvides(FactoryHelper
                .createUserSignIn(networkScheduler, domainScheduler,
                        userSignInContract));
    }
}
