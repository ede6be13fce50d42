package app.forgotpassword.di;

import app.auth.PasswordResetUseCase;
import app.forgotpassword.ForgotPasswordViewModelFactory;

import n8.x_2;

/**
 * Wraps the scheduler and password-reset use case into a view-model factory; nothing here keeps
 * state.
 */
public abstract class ForgotPasswordPresenterFactory implements e8.d_2<ForgotPasswordViewModelFactory> {
  public static ForgotPasswordViewModelFactory create(x_2 scheduler,
      PasswordResetUseCase passwordResetUseCase) {
    return e8.g_2.f(ForgotPasswordViewModelProvider.createViewModelFactory(scheduler, passwordResetUseCase));
  }
}
