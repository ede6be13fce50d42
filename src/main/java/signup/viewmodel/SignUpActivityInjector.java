package signup.viewmodel;

import com.obvovik.user.signupflow.signup.ui.SignUpActivity;
import com.obvovik.user.signupflow.signup.ui.SignUpViewModel;

/**
 * Members injector of SignUpActivity: the sign-up component hands it the view model it built.
 */
public final class SignUpActivityInjector {

    private SignUpActivityInjector() {
    }

    public static void injectViewModel(SignUpActivity instance, SignUpViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
