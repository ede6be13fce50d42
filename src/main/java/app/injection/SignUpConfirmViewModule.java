package app.injection;

import androidx.appcompat.app.AppCompatActivity;

import app.signup.viewmodel.SignUpViewModel;
import app.signup.viewmodel.SignUpViewModelFactory;

public abstract class SignUpConfirmViewModule implements e8.d_2 {
    /**
     * Any AppCompatActivity is accepted. The component passes the SignUpConfirmActivity it was
     * built with.
     */
    public static SignUpViewModel provideView(SignUpViewModelFactory uiPresenter, AppCompatActivity activity) {
        return e8.g_2.f(UserProviders.provideSignUpConfirmViewModel(uiPresenter, activity));
    }
}
