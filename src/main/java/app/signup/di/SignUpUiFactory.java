package app.signup.di;

import androidx.appcompat.app.AppCompatActivity;

import com.obvovik.user.signupflow.signup.ui.SignUpViewModel;

import e8.d_2;
import e8.g_2;

import signup.viewmodel.SignUpViewModelFactory;

public abstract class SignUpUiFactory implements d_2<SignUpViewModel> {

  /**
   * Accepts any AppCompatActivity; the sign-up component passes in the SignUpActivity it was built
   * with.
   */
  public static SignUpViewModel create(SignUpViewModelFactory presenter,
      AppCompatActivity baseActivity) {
    return g_2.f(SignUpModule.provideSignUpViewModel(presenter, baseActivity));
  }
}
