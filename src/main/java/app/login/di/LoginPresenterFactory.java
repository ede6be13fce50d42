/*
 * Builds the login view model through LoginModule.provideLoginViewModel from the view-model
 * factory and the activity. A null result is rejected with NullPointerException.
 */
package app.login.di;

import app.login.LoginViewModel;
import app.login.LoginViewModelFactory;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoginPresenterFactory implements Factory<LoginViewModel> {
  public static LoginViewModel providePresenter(LoginViewModelFactory loginFactory,
      AppCompatActivity loginActivity) {
    return Preconditions.checkNotNullFromProvides(LoginModule.provideLoginViewModel(loginFactory, loginActivity));
  }
}
