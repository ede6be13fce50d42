package app.forgotpassword.di;

import androidx.appcompat.app.AppCompatActivity;

import app.forgotpassword.ForgotPasswordViewModel;
import app.forgotpassword.ForgotPasswordViewModelFactory;

/**
 * Accepts any AppCompatActivity, not just ForgotPasswordActivity, and passes the provided view
 * model through e8.g_2.f.
 */
public abstract class ForgotPasswordViewFactory implements e8.d_2<ForgotPasswordViewModel> {
  public static ForgotPasswordViewModel create(ForgotPasswordViewModelFactory factory,
      AppCompatActivity activity) {
    return e8.g_2.f(ForgotPasswordViewModelProvider.provideViewModel(factory, activity));
  }
}
