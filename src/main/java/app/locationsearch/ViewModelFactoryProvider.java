/*
 * Five Providers are stored at construction and read only when get runs, so each dependency is
 * resolved anew on every call. Whether that yields new objects or shared ones is decided by each
 * provider, not here. create is a static alias for the constructor. newInstance is the one place
 * the view model's constructor is called, and get routes through it.
 */
package app.locationsearch;

import javax.inject.Provider;

import app.route.usecase.RouteSearchUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Builds FavouriteLocationViewModel from its constructor. Each get yields a new view model; the
 * ViewModelFactory that holds this provider decides when to ask.
 */
public final class ViewModelFactoryProvider implements Factory<FavouriteLocationViewModel> {
  /**
   * None of these providers is called while this factory is being built; each is read once per
   * get.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavouritesUseCase> favouritesUseCaseProvider;

  private final Provider<RouteSearchUseCase> routeSearchUseCaseProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  private final Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider;

  public ViewModelFactoryProvider(Provider<Scheduler> schedulerProvider,
      Provider<FavouritesUseCase> favouritesUseCaseProvider,
      Provider<RouteSearchUseCase> routeSearchUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.favouritesUseCaseProvider = favouritesUseCaseProvider;
    this.routeSearchUseCaseProvider = routeSearchUseCaseProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.saveCurrentZoneUseCaseProvider = saveCurrentZoneUseCaseProvider;
  }

  public static ViewModelFactoryProvider create(Provider<Scheduler> schedulerProvider,
      Provider<FavouritesUseCase> favouritesUseCaseProvider,
      Provider<RouteSearchUseCase> routeSearchUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider) {
    return new ViewModelFactoryProvider(schedulerProvider, favouritesUseCaseProvider,
        routeSearchUseCaseProvider, appConfigUseCaseProvider, saveCurrentZoneUseCaseProvider);
  }

  /**
   * Lets a caller that already holds plain instances build the view model without wrapping them in
   * providers, using the same argument order that get uses.
   */
  public static FavouriteLocationViewModel newInstance(Scheduler scheduler,
      FavouritesUseCase favouritesUseCase, RouteSearchUseCase routeSearchUseCase,
      AppConfigUseCase appConfigUseCase, SaveCurrentZoneUseCase saveCurrentZoneUseCase) {
    return new FavouriteLocationViewModel(scheduler, favouritesUseCase, routeSearchUseCase,
        appConfigUseCase, saveCurrentZoneUseCase);
  }

  @Override
  public FavouriteLocationViewModel get() {
    // Providers are asked in constructor order; if one throws, get fails and no view model is
    // made.
    return newInstance(schedulerProvider.get(), favouritesUseCaseProvider.get(),
        routeSearchUseCaseProvider.get(), appConfigUseCaseProvider.get(),
        saveCurrentZoneUseCaseProvider.get());
  }
}
