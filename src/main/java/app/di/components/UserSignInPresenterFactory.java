package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.user2.UserSignInSchedulers;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import dagger.internal.Factory;
import n8.x_2;

public abstract class UserSignInPresenterFactory
        implements Factory<UserSignInSchedulers> {

    /**
     * Network scheduler first, then domain, both x_2; a null result from FactoryHelper throws
     * NullPointerException.
     */
    public static UserSignInSchedulers provideUserSignIn(
            x_2 networkScheduler,
            x_2 domainScheduler,
            UserSignInContract userSignInContract) {
        return checkNotNullFromProvides(FactoryHelper
                .createUserSignIn(networkScheduler, domainScheduler,
                        userSignInContract));
    }
}
