/*
 * Writes the given LoginViewModel straight into the activity's viewModel field, the single
 * injection step for LoginActivity.
 */
package app.login;

import dagger.MembersInjector;

import com.obvovik.user.loginflow.login.ui.LoginActivity;

public abstract class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    public static void injectPresenter(LoginActivity instance, LoginViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
