package app.account;

import com.obvovik.user.accountflow.AccountFragment;

/**
 * Members injector of AccountFragment: the account component hands it the view model it built.
 */
public final class AccountFragmentInjector {

    private AccountFragmentInjector() {
    }

    public static void injectViewModel(AccountFragment instance, AccountViewModel viewModel) {
        instance.setViewModel(viewModel);
    }
}
