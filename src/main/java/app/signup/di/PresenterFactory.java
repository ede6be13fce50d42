package app.signup.di;

import e8.d_2;
import e8.g_2;

import n8.x_2;

import signup.viewmodel.SignUpViewModelFactory;

import app.signup.SignUpInteractor;

public abstract class PresenterFactory implements d_2<SignUpViewModelFactory> {

  /**
   * Takes the UI scheduler, unlike the interactor, which is given the domain scheduler.
   */
  public static SignUpViewModelFactory create(x_2 uiScheduler,
      SignUpInteractor signUpInteractor) {
    return g_2.f(SignUpModule.provideSignUpViewModelFactory(uiScheduler, signUpInteractor));
  }
}
