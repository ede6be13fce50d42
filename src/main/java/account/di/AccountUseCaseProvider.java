package account.di;

import app.account.AccountViewModel;
import app.account.AccountViewModelFactory;

public abstract class AccountUseCaseProvider implements e8.d_2 {
    /**
     * Asks the parent component to create the view model, then passes the result through e8.g_2.f
     * before casting.
     */
    public static AccountViewModel provideUseCase(AccountViewModelProvider factory, AccountViewModelFactory accountViewModelFactory) {
        return (AccountViewModel) e8.g_2.f(factory.createViewModel(accountViewModelFactory));
    }
}
