/*
 * Static Dagger factory that builds a SplashViewModelFactory from a main-thread scheduler, a
 * UserSessionManager and a UserUseCase by delegating to
 * UserViewModelProviders.createViewModelFactory. Preconditions.checkNotNullFromProvides throws
 * NullPointerException if that call returns null, so callers never receive null.
 */
package app.onboarding.di;

import app.di.user.UserUseCase;
import app.onboarding.di2.SplashViewModelFactory;
import app.session.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class ControllerFactory implements Factory<SplashViewModelFactory> {

    public static SplashViewModelFactory create(Scheduler mainThreadScheduler,
                                                UserSessionManager userSessionManager,
                                                UserUseCase userAccountInteractor) {
        return Preconditions
                .checkNotNullFromProvides(UserViewModelProviders
                        .createViewModelFactory(mainThreadScheduler, userSessionManager, userAccountInteractor));
    }
}
