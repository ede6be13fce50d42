/*
 * Dagger module with no constructor arguments that binds the search-route and app-config contracts
 * for the location-search component. Both methods only forward graph-supplied dependencies to a
 * static getInstance call. It holds no fragment, so it provides no ViewModel.
 */
package app.favourites.di

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.journey.data.provider.SearchRouteProvider
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class SearchServiceModule {

    /**
     * The expression body passes the nine dependencies by position to
     * SearchRouteProvider.getInstance, so their order must match that method's parameters.
     */
    @Provides
    fun provideSearchRouteContract(
        scheduler: Scheduler, domainScheduler: Scheduler, restApi: RestApi,
        apiLocationDataMapper: ApiLocationDataMapper, apiTravelTimeMapper: ApiTravelTimeMapper,
        apiRouteMapper: ApiRouteMapper,
        dateTimeUtil: DateTimeUtil, resourceUtil: ResourceUtil, gson: Gson
    ): SearchRouteContract = SearchRouteProvider
        .getInstance(
            scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper,
            dateTimeUtil, resourceUtil, gson
        )

    /**
     * Unscoped, so Dagger calls AppConfigProvider.getInstance again for each injection that needs
     * the contract.
     */
    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper, restApi: RestApi
    ): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }

}
