package account.di;

import app.account.AccountViewModel;
import app.account.AccountViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountUseCaseProvider implements Factory {
    /**
     * Asks the parent component to create the view model, then passes the result through Preconditions.checkNotNullFromProvides
     * before casting.
     */
    public static AccountViewModel provideUseCase(AccountViewModelProvider factory, AccountViewModelFactory accountViewModelFactory) {
        return (AccountViewModel) Preconditions.checkNotNullFromProvides(factory.createViewModel(accountViewModelFactory));
    }
}
