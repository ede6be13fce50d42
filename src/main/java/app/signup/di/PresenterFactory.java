/*
 * Forwards the UI scheduler and sign-up interactor to SignUpModule.provideSignUpViewModelFactory
 * and turns a null result into an exception through Preconditions.
 */
package app.signup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import signup.viewmodel.SignUpViewModelFactory;

import app.signup.SignUpInteractor;

public abstract class PresenterFactory implements Factory<SignUpViewModelFactory> {

  public static SignUpViewModelFactory create(Scheduler uiScheduler,
      SignUpInteractor signUpInteractor) {
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideSignUpViewModelFactory(uiScheduler, signUpInteractor));
  }
}
