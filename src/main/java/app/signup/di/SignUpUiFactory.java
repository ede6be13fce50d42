/*
 * Passes the view-model factory and an activity to SignUpModule.provideSignUpViewModel and throws
 * through Preconditions on null. Any AppCompatActivity is accepted, not only the sign-up screen.
 */
package app.signup.di;

import androidx.appcompat.app.AppCompatActivity;

import com.obvovik.user.signupflow.signup.ui.SignUpViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import signup.viewmodel.SignUpViewModelFactory;

public abstract class SignUpUiFactory implements Factory<SignUpViewModel> {

  public static SignUpViewModel create(SignUpViewModelFactory presenter,
      AppCompatActivity baseActivity) {
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideSignUpViewModel(presenter, baseActivity));
  }
}
