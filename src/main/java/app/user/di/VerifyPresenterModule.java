package app.user.di;

import androidx.appcompat.app.AppCompatActivity;

import app.userauth.UserAuthViewModel;
import app.userauth.UserAuthViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the user auth view model provided by UserModule2.
 */
public abstract class VerifyPresenterModule implements Factory {

    /**
     * Provide user view model user auth view model.
     *
     * @param factory           the factory
     * @param appCompatActivity the app compat activity
     * @return the user auth view model
     */
    public static UserAuthViewModel providePresenter(
        UserAuthViewModelFactory factory, AppCompatActivity appCompatActivity) {
        // This delegates to UserModule2. A null result throws NullPointerException here, so a
        // missing view model fails at injection rather than later inside the activity.
        return Preconditions.checkNotNullFromProvides(UserModule2.provideUserViewModel(
            factory, appCompatActivity));
    }
}
