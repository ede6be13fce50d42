/*
 * Static factory that builds a ForgotPasswordViewModelFactory from a scheduler and a password
 * reset use case via ForgotPasswordViewModelProvider, and throws if that method returns null.
 */
package app.forgotpassword.di;

import app.auth.PasswordResetUseCase;
import app.forgotpassword.ForgotPasswordViewModelFactory;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordViewModelFactory> {
  public static ForgotPasswordViewModelFactory create(Scheduler scheduler,
      PasswordResetUseCase passwordResetUseCase) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelProvider.createViewModelFactory(scheduler, passwordResetUseCase));
  }
}
