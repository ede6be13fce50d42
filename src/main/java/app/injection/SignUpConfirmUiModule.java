package app.injection;

import n8.x_2;

import app.signup.viewmodel.SignUpViewModelFactory;

import usecase.SocialSignUpUseCase;

public abstract class SignUpConfirmUiModule implements e8.d_2 {
    /**
     * The component supplies the UI scheduler from SchedulerModule here, not the network or domain
     * one.
     */
    public static SignUpViewModelFactory provideUiPresenter(x_2 uiScheduler, SocialSignUpUseCase socialSignUpUseCase) {
        return e8.g_2.f(UserProviders.provideSignUpConfirmFactory(uiScheduler, socialSignUpUseCase));
    }
}
