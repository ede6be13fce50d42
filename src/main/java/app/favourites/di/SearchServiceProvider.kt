/*
 * Dagger module, used by the add-fragment component, that binds the search-route and app-config
 * contracts with the same signatures as SearchServiceModule. Each method only hands its resolved
 * dependencies to a static getInstance. It keeps no fragment, so it contributes no ViewModel.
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
class SearchServiceProvider {
    /**
     * Forwards all nine dependencies by position to SearchRouteProvider.getInstance; reordering
     * the arguments would pass values to the wrong parameters wherever their types match.
     */
    @Provides
    fun provideSearchRouteContract(
        scheduler: Scheduler, domainScheduler: Scheduler, restApi: RestApi,
        apiLocationDataMapper: ApiLocationDataMapper, apiTravelTimeMapper: ApiTravelTimeMapper,
        apiRouteMapper: ApiRouteMapper,
        dateTimeUtil: DateTimeUtil, resourceUtil: ResourceUtil, gson: Gson
    ): SearchRouteContract {
        return SearchRouteProvider
            .getInstance(
                scheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper,
                dateTimeUtil, resourceUtil, gson
            )
    }

    /**
     * No scope annotation, so each request reaches AppConfigProvider.getInstance again with the
     * current scheduler, mapper and API.
     */
    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper, restApi: RestApi
    ): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }

}
