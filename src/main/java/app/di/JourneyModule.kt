/*
 * Holds no state and exposes the route search and app config contracts. It forwards injected
 * schedulers, the API client, mappers and utilities to each provider's getInstance.
 */
package app.di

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

/**
 * Has no constructor arguments, so the injector can create it with ServiceProvidersModule().
 */
@Module
class ServiceProvidersModule {

    /**
     * Unscoped provider: Dagger calls it on every request. scheduler and domainScheduler share the
     * type Scheduler, so swapping them would still compile; keep the order getInstance declares.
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
        // Arguments follow the parameter order exactly; only the two Scheduler values could be
        // swapped without a compile error.
        return SearchRouteProvider.getInstance(
            scheduler,
            domainScheduler,
            restApi,
            apiLocationDataMapper,
            apiTravelTimeMapper,
            apiRouteMapper,
            dateTimeUtil,
            resourceUtil,
            gson
        )
    }

    /**
     * Unlike the route search provider, this one takes a single Scheduler and no domainScheduler.
     */
    @Provides
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract {
        // Like the method above, it is unscoped, so each request calls getInstance again.
        return AppConfigProvider.getInstance(
            scheduler,
            apiAppConfigMapper,
            restApi
        )

    }

}
