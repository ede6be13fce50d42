/*
 * Binds the ViewModel, its factory and two service contracts for FavouriteLocationsFragment. The
 * imports alias app.favourites.FavouritesViewModel and its factory to the Locations names used
 * below, so those names are not separate classes. Dagger wires the factory provider's result into
 * the ViewModel provider by type. The two contracts are obtained from their providers' getInstance
 * methods on each request.
 */
package app.favourites.di

import androidx.lifecycle.ViewModelProviders
import app.favourites.FavouritesViewModel as FavouriteLocationsViewModel
import app.favourites.FavouritesViewModelFactory as FavouriteLocationsViewModelFactory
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
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class LocationsModule(private val fragment: FavouriteLocationsFragment) {

    /**
     * Declared before the factory provider it depends on. Dagger links providers by return type,
     * so the order of methods in the module does not matter. ViewModelProviders reuses any
     * ViewModel already stored for this fragment and calls the factory only when none exists.
     */
    @Provides
    fun provideLocationsViewModel(factory: FavouriteLocationsViewModelFactory): FavouriteLocationsViewModel {
        return ViewModelProviders.of(fragment, factory).get(FavouriteLocationsViewModel::class.java)
    }

    /**
     * The aliased factory is built from the scheduler and use case that the surrounding component
     * supplies.
     */
    @Provides
    fun provideLocationsViewModelFactory(
        scheduler: Scheduler,
        favouriteLocationsUseCase: FavouritesUseCase
    ): FavouriteLocationsViewModelFactory {
        return FavouriteLocationsViewModelFactory(scheduler, favouriteLocationsUseCase)
    }

    /**
     * The nine dependencies are forwarded positionally to SearchRouteProvider.getInstance, so they
     * must stay in the order that method declares.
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
    ): SearchRouteContract {
        return SearchRouteProvider.getInstance(
            scheduler, domainScheduler, restApi, apiLocationDataMapper,
            apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson
        )
    }

    /**
     * Returns AppConfigProvider.getInstance for the scheduler, mapper and API resolved from the
     * graph.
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
