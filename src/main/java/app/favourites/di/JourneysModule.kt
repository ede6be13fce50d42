/*
 * Gives the journeys component its bindings for FavouriteJourneysFragment, using the
 * FavouritesViewModel and factory from the favourites.ui package rather than the general-manage
 * ones. The factory provider turns a Scheduler and FavouritesUseCase into a factory. The ViewModel
 * provider hands that factory to ViewModelProviders with the fragment as owner. The search-route
 * and app-config contracts come straight from their providers' getInstance methods, unchanged.
 */
package app.favourites.di

import androidx.lifecycle.ViewModelProviders
import favourites.ui.FavouritesViewModel
import favourites.ui.FavouritesViewModelFactory
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.journey.data.provider.SearchRouteProvider
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class JourneysModule(private val fragment: FavouriteJourneysFragment) {

    /**
     * The Scheduler and FavouritesUseCase must already be bound in the component graph, or Dagger
     * fails at compile time.
     */
    @Provides
    fun provideJourneysViewModelFactory(
        scheduler: Scheduler,
        favouriteLocationsUseCase: FavouritesUseCase
    ): FavouritesViewModelFactory {
        return FavouritesViewModelFactory(scheduler, favouriteLocationsUseCase)
    }

    /**
     * The factory builds a ViewModel only on the first request for this fragment; later requests
     * reuse the instance kept in the fragment's ViewModelStore.
     */
    @Provides
    fun provideJourneysViewModel(factory: FavouritesViewModelFactory): FavouritesViewModel {
        return ViewModelProviders.of(fragment, factory).get(FavouritesViewModel::class.java)
    }

    /**
     * Expression body that forwards the nine dependencies by position to
     * SearchRouteProvider.getInstance, so the argument order must track that method's signature.
     */
    @Provides
    fun provideSearchRouteContract(
        scheduler: Scheduler,
        domainScheduler: Scheduler,
        restApi: RestApi,
        apiLocationDataMapper: ApiLocationDataMapper,
        apiTravelTimeMapper: ApiTravelTimeMapper,
        apiRouteMapper: ApiRouteMapper,
        dateTimeUtil: DateTimeUtil,
        resourceUtil: ResourceUtil,
        gson: Gson
    ): SearchRouteContract = SearchRouteProvider.getInstance(
        scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper,
        dateTimeUtil, resourceUtil, gson
    )

    /**
     * Depends only on the scheduler, the app-config mapper and the REST API, and returns the
     * getInstance result directly.
     */
    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }
}
