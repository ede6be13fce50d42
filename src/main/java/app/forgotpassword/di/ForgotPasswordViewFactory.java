package app.forgotpassword.di;

import androidx.appcompat.app.AppCompatActivity;

import app.forgotpassword.ForgotPasswordViewModel;
import app.forgotpassword.ForgotPasswordViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Accepts any AppCompatActivity, not just ForgotPasswordActivity, and passes the provided view
 * model through Preconditions.checkNotNullFromProvides.
 */
public abstract class ForgotPasswordViewFactory implements Factory<ForgotPasswordViewModel> {
  public static ForgotPasswordViewModel create(ForgotPasswordViewModelFactory factory,
      AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelProvider.provideViewModel(factory, activity));
  }
}
