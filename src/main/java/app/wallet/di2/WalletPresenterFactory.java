/*
 * Asks WalletModule for the WalletViewModel built from a TicketViewModelFactory and throws
 * NullPointerException if it returns null; being abstract, it is used through its static method.
 */
package app.wallet.di2;

import app.tickets.TicketViewModelFactory;
import app.tickets.WalletViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public abstract class WalletPresenterFactory implements Factory<WalletViewModel> {
  public static WalletViewModel providePresenter(WalletModule instance,
      TicketViewModelFactory walletInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletViewModel(walletInteractor));
  }
}
