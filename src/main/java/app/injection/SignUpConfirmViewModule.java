/*
 * Static bridge creating the sign-up view model from its factory and the activity via
 * UserProviders, throwing NullPointerException if the provider returns null instead.
 */
package app.injection;

import androidx.appcompat.app.AppCompatActivity;

import app.signup.viewmodel.SignUpViewModel;
import app.signup.viewmodel.SignUpViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SignUpConfirmViewModule implements Factory {
    public static SignUpViewModel provideView(SignUpViewModelFactory uiPresenter, AppCompatActivity activity) {
        return Preconditions.checkNotNullFromProvides(UserProviders.provideSignUpConfirmViewModel(uiPresenter, activity));
    }
}
