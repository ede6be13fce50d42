/*
 * Provides the route-search contract by forwarding two schedulers, the REST API, three API mappers
 * and utilities, resource util and Gson to FactoryHelper.createSearchRoute.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

public abstract class SearchRouteContractFactory implements Factory<SearchRouteContract> {

    /**
     * Network scheduler first, domain second. Both are Scheduler, so a swap compiles without error, and
     * callers must keep this order. A null result from FactoryHelper throws NullPointerException.
     */
    public static SearchRouteContract provideSearchRoute(
            Scheduler networkScheduler,
            Scheduler domainScheduler,
            RestApi restApi,
            ApiLocationDataMapper dataMapper,
            ApiTravelTimeMapper timeMapper,
            ApiRouteMapper routeMapper,
            DateTimeUtil dateTimeUtil,
            ResourceUtil resourceUtil,
            Gson gson) {
        // Adds no defaults and checks none of its inputs; only the result is checked, so a null
        // argument reaches FactoryHelper as given.
        return checkNotNullFromProvides(FactoryHelper
                .createSearchRoute(
                        networkScheduler,
                        domainScheduler,
                        restApi,
                        dataMapper,
                        timeMapper,
                        routeMapper,
                        dateTimeUtil,
                        resourceUtil,
                        gson));
    }
}
