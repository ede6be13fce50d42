/*
 * Turns a HomeViewModelFactory into a HomeViewModel through
 * JourneyMapModule.provideJourneyMapViewModel, raising NullPointerException if the module returns
 * null.
 */
package app.di;

import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JourneyMapViewFactory implements Factory<HomeViewModel> {
  public static HomeViewModel provideJourneyMapView(JourneyMapModule module,
      HomeViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideJourneyMapViewModel(viewModelFactory));
  }
}
