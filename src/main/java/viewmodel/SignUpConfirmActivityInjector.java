package viewmodel;

import app.signup.viewmodel.SignUpViewModel;
import com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity;

/**
 * Members injector of SignUpConfirmActivity: the confirmation component hands it the view model
 * it built.
 */
public final class SignUpConfirmActivityInjector {

    private SignUpConfirmActivityInjector() {
    }

    public static void injectViewModel(SignUpConfirmActivity instance, SignUpViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
