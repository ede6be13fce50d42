/*
 * Two providers are held. On injectMembers, one value is pulled from each and written straight
 * into the fragment's public fields through the static setters. The static setters also let a
 * caller set a field directly, without the providers.
 */
package app.tickets;

import com.obvovik.core.util.AppExecutors;
import com.obvovik.wallet.walletflow.WalletFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected view model and app executors on a WalletFragment.
 */
public final class WalletFragmentInjector implements MembersInjector<WalletFragment> {
  private final Provider<WalletViewModel> viewModelProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public WalletFragmentInjector(Provider<WalletViewModel> viewModelProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<WalletFragment> create(Provider<WalletViewModel> viewModelProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new WalletFragmentInjector(viewModelProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    // The view model is set before the executors. Every injectMembers call asks both providers
    // again and overwrites both fields with what they return.
    injectViewModel(instance, viewModelProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModel(WalletFragment instance, WalletViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppExecutors(WalletFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
