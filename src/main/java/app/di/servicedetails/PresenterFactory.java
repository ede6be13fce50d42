/*
 * Static Dagger provides-method that asks AppConfigContractFactory for a LiveServicesViewModel
 * built over the given factory, throwing if the result is null.
 */
package app.di.servicedetails;

import app.dordenex.LiveServicesViewModel;
import app.dordenex.LiveServicesViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PresenterFactory
  implements Factory<LiveServicesViewModel>
{
  public static LiveServicesViewModel createPresenter(AppConfigContractFactory paramAppConfigContractFactory, LiveServicesViewModelFactory paramLiveServicesViewModelFactory)
  {
    return (LiveServicesViewModel)Preconditions.checkNotNullFromProvides(paramAppConfigContractFactory.createPresenter(paramLiveServicesViewModelFactory));
  }
}
