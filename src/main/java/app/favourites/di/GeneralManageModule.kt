/*
 * Supplies the bindings that the general-manage component uses to fill
 * FavouritesGeneralManageFragment. A factory built from a Scheduler and FavouritesUseCase feeds
 * the ViewModel provider, which fetches a FavouritesViewModel scoped to the fragment. The other
 * two methods pass their arguments to static getInstance calls. No method carries a scope
 * annotation, so Dagger calls each one again for every request of its type.
 */
package app.favourites.di

import androidx.lifecycle.ViewModelProviders
import favourites.viewmodel.FavouritesViewModel
import favourites.viewmodel.FavouritesViewModelFactory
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
import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class GeneralManageModule(private val fragment: FavouritesGeneralManageFragment) {

    /**
     * Both arguments are resolved from the component graph that includes this module, not created
     * here.
     */
    @Provides
    fun provideGeneralManageViewModelFactory(
        scheduler: Scheduler,
        favouriteLocationsUseCase: FavouritesUseCase
    ): FavouritesViewModelFactory {
        return FavouritesViewModelFactory(scheduler, favouriteLocationsUseCase)
    }

    /**
     * ViewModelProviders asks the factory only when the fragment's ViewModelStore holds no
     * FavouritesViewModel yet. Otherwise it returns the stored instance, which survives
     * configuration changes.
     */
    @Provides
    fun provideGeneralManageViewModel(factory: FavouritesViewModelFactory): FavouritesViewModel {
        return ViewModelProviders.of(fragment, factory).get(FavouritesViewModel::class.java)
    }

    /**
     * All nine arguments are passed by position to SearchRouteProvider.getInstance, so their order
     * here must match that method's parameter list.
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
            scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil,
            resourceUtil, gson
        )
    }

    /**
     * Whatever AppConfigProvider.getInstance returns for this scheduler, mapper and API is what
     * the fragment receives.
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
