/*
 * Dagger module bound to one JourneyMapFragment that supplies the map screen's HomeViewModel.
 * Dagger resolves sixteen dependencies into a HomeViewModelFactory, and that factory then feeds a
 * ViewModelProvider scoped to the held fragment. The module also exposes the live services and
 * nearby stops contracts by forwarding injected schedulers, API client, mappers and utilities to
 * each provider's getInstance. None of these methods is scoped, so Dagger calls them again on
 * every request.
 */
package app.di

import androidx.lifecycle.ViewModelProviders
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.journey.LiveServicesSource
import app.journey.LocationSelector
import app.journey.StopsSource
import app.journey.TicketSource
import app.location.mapper.LocationMapper
import app.location.mapper.LocationSlotMapper
import app.mapper2.LiveServiceMapper
import app.mapper2.StopDepartureMapper
import app.user2.RouteSearchUseCase
import app.user2.UserSignInSchedulers
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper
import com.obvovik.core.liveservices.data.provider.LiveServicesProvider
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper
import com.obvovik.core.stops.data.provider.NearbyStopsProvider
import com.obvovik.core.stops.domain.contract.NearbyStopsContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import journey.route.DefaultPositionSource
import cysatia.JourneyMapper
import io.reactivex.Scheduler

/**
 * Holds the fragment because the ViewModel lookup below is scoped to it, so make a new module
 * instance for each fragment rather than sharing one.
 */
@Module
class JourneyMapModule(
    private val fragment: JourneyMapFragment
) {

    /**
     * Takes every HomeViewModelFactory dependency as a parameter so Dagger resolves each one from
     * the component's graph.
     */
    @Provides
    fun provideJourneyMapFactory(
        scheduler: Scheduler,
        nearbyStopsUseCase: StopsSource,
        nearbyStopsViewDataMapper: StopDepartureMapper,
        currentLocationSearchUseCase: LocationSelector,
        searchRouteUseCase: RouteSearchUseCase,
        favouriteLocationsUseCase: FavouritesUseCase,
        locationViewDataMapper: LocationMapper,
        ticketUseCase: TicketSource,
        shortCutViewDataMapper: LocationSlotMapper,
        liveServicesUseCase: LiveServicesSource,
        liveServicesViewDataMapper: LiveServiceMapper,
        resourceUtil: ResourceUtil,
        isUserGuestUseCase: UserSignInSchedulers,
        saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
        defaultPositionUseCase: DefaultPositionSource,
        journeyDetailsViewDataMapper: JourneyMapper
    ): HomeViewModelFactory {
        // Each parameter is forwarded unchanged in declaration order. Adding a dependency to
        // HomeViewModelFactory therefore means adding it both to the parameter list above and
        // here.
        return HomeViewModelFactory(
            scheduler,
            nearbyStopsUseCase,
            nearbyStopsViewDataMapper,
            currentLocationSearchUseCase,
            searchRouteUseCase,
            favouriteLocationsUseCase,
            locationViewDataMapper,
            ticketUseCase,
            shortCutViewDataMapper,
            liveServicesUseCase,
            liveServicesViewDataMapper,
            resourceUtil,
            isUserGuestUseCase,
            saveCurrentZoneUseCase,
            defaultPositionUseCase,
            journeyDetailsViewDataMapper
        )
    }

    /**
     * Depends on the factory above, so requesting HomeViewModel pulls in the whole factory graph.
     */
    @Provides
    fun provideJourneyMapViewModel(factory: HomeViewModelFactory): HomeViewModel {
        // The factory is used only when the fragment's ViewModel store has no HomeViewModel yet.
        // After a configuration change the stored instance is returned and the factory is ignored.
        // The fragment must already be attached when this runs.
        return ViewModelProviders.of(fragment, factory)[HomeViewModel::class.java]
    }

    /**
     * scheduler and domainScheduler are both Scheduler, so the compiler cannot catch them being swapped;
     * keep them in the order getInstance expects.
     */
    @Provides
    fun provideLiveServicesContract(
        scheduler: Scheduler,
        domainScheduler: Scheduler,
        liveServicesMapper: LiveServicesDataMapper,
        dateTimeUtil: DateTimeUtil,
        restApi: RestApi
    ): LiveServicesContract {
        // The result is whatever getInstance returns; this method adds no caching of its own.
        return LiveServicesProvider.getInstance(
            scheduler,
            domainScheduler,
            liveServicesMapper,
            dateTimeUtil,
            restApi
        )
    }

    /**
     * Same rule as above: the two Scheduler arguments are told apart only by position.
     */
    @Provides
    fun provideNearbyStopsContract(
        scheduler: Scheduler,
        domainScheduler: Scheduler,
        apiNearbyStopsDataMapper: ApiNearbyStopsDataMapper,
        restApi: RestApi,
        gson: Gson,
        resourceUtil: ResourceUtil,
        dateTimeUtil: DateTimeUtil
    ): NearbyStopsContract {
        // This getInstance takes gson, resourceUtil and dateTimeUtil after restApi, in a different
        // order from the live services call, so check each provider's own signature.
        return NearbyStopsProvider.getInstance(
            scheduler,
            domainScheduler,
            apiNearbyStopsDataMapper,
            restApi,
            gson, resourceUtil, dateTimeUtil
        )
    }

}
