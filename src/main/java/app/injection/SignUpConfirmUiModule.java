/*
 * Static bridge building the sign-up view-model factory from the UI scheduler and social sign-up
 * use case via UserProviders, rejecting a null result with NullPointerException.
 */
package app.injection;

import io.reactivex.Scheduler;

import app.signup.viewmodel.SignUpViewModelFactory;

import app.signup.usecase.SocialSignUpUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SignUpConfirmUiModule implements Factory {
    public static SignUpViewModelFactory provideUiPresenter(Scheduler uiScheduler, SocialSignUpUseCase socialSignUpUseCase) {
        return Preconditions.checkNotNullFromProvides(UserProviders.provideSignUpConfirmFactory(uiScheduler, socialSignUpUseCase));
    }
}
