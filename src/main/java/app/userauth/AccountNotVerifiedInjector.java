/*
 * Assigns a UserAuthViewModel straight to an AccountNotVerifiedActivity's viewModel field, through
 * a static method on an abstract class.
 */
package app.userauth;

import com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity;

import dagger.MembersInjector;

public abstract class AccountNotVerifiedInjector implements MembersInjector<AccountNotVerifiedActivity> {
    public static void injectComponent(AccountNotVerifiedActivity activity, UserAuthViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
