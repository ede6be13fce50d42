package app.user.di;

import io.reactivex.Scheduler;

import app.session.UserSessionManager;
import app.userauth.UserAuthViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the user auth view model factory provided by UserModule2.
 */
public abstract class VerifyInteractorModule implements Factory {

    /**
     * Provide interactor user auth view model factory.
     *
     * @param uiThread    the ui thread
     * @param interactor1 the interactor 1
     * @return the user auth view model factory
     */
    public static UserAuthViewModelFactory provideInteractor(
        Scheduler uiThread,
        UserSessionManager interactor1) {
        // UserModule2 builds the factory. A null result throws NullPointerException here instead
        // of reaching the view model that depends on it.
        return Preconditions.checkNotNullFromProvides(UserModule2.createUserViewModelFactory(
            uiThread, interactor1));
    }
}
