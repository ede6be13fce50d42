package app.di;

import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;

public abstract class JourneyMapViewFactory implements e8.d_2<HomeViewModel> {
  /**
   * Passes viewModelFactory unchanged to the module and returns its view model.
   */
  public static HomeViewModel provideJourneyMapView(JourneyMapModule module,
      HomeViewModelFactory viewModelFactory) {
    return e8.g_2.f(module.provideJourneyMapViewModel(viewModelFactory));
  }
}
