/*
 * Builds a HomeViewModelFactory by forwarding its arguments to
 * JourneyMapModule.provideJourneyMapFactory and null-checking the result.
 * DaggerJourneyMapComponent is the caller here: it builds all the arguments itself and passes them
 * in one call, so this class only fixes the parameter order and the null check.
 */
package app.di;

import app.home.HomeViewModelFactory;

import app.journey.LiveServicesSource;
import app.journey.LocationSelector;
import app.journey.StopsSource;
import app.journey.TicketSource;
import app.mapper2.LiveServiceMapper;
import app.mapper2.StopDepartureMapper;
import app.user2.RouteSearchUseCase;
import app.user2.UserSignInSchedulers;
import app.location.mapper.LocationMapper;
import app.location.mapper.LocationSlotMapper;
import journey.route.DefaultPositionSource;
import cysatia.JourneyMapper;

import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.util.ResourceUtil;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Declared abstract with no get implementation, so it is reachable only through its static method.
 */
public abstract class JourneyMapPresenterFactory implements Factory<HomeViewModelFactory> {
  /**
   * Sixteen dependencies are forwarded to module.provideJourneyMapFactory in this exact order. The
   * result passes through Preconditions.checkNotNullFromProvides. Adjacent parameters have distinct types, so a mismatched
   * caller fails to compile rather than silently swapping values.
   */
  public static HomeViewModelFactory provideJourneyMapPresenter(JourneyMapModule module,
      Scheduler uiScheduler, StopsSource stopsSource, StopDepartureMapper stopMapper,
      LocationSelector locationSelector, RouteSearchUseCase routeSearchUseCase,
      FavouritesUseCase favouritesUseCase, LocationMapper locationMapper,
      TicketSource ticketSource, LocationSlotMapper locationSlotMapper,
      LiveServicesSource liveServicesSource, LiveServiceMapper liveServiceMapper,
      ResourceUtil resourceUtil, UserSignInSchedulers userSignInSchedulers,
      SaveCurrentZoneUseCase saveCurrentZoneUseCase, DefaultPositionSource defaultPositionSource,
      JourneyMapper journeyMapper) {
    // A null from the module raises NullPointerException inside checkNotNullFromProvides rather
    // than reaching the fragment as a missing view model factory.
    return Preconditions.checkNotNullFromProvides(module.provideJourneyMapFactory(uiScheduler, stopsSource, stopMapper, locationSelector, routeSearchUseCase, favouritesUseCase, locationMapper, ticketSource, locationSlotMapper, liveServicesSource, liveServiceMapper, resourceUtil, userSignInSchedulers, saveCurrentZoneUseCase, defaultPositionSource, journeyMapper));
  }
}
