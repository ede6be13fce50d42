/*
 * Produces the route search contract that the component's route search use case, travel-time use
 * case and RouteSearchFactory each depend on. It forwards its nine inputs unchanged and throws
 * NullPointerException instead of returning null.
 */
package app.jalvitor.di;

import app.di.components.FactoryHelper;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates route search construction to FactoryHelper.createSearchRoute.
 */
public abstract class SearchRouteProviderFactory implements Factory<SearchRouteContract> {

    public SearchRouteProviderFactory() {
    }

    /**
     * The first two parameters share the type Scheduler, so only their order tells them apart. The
     * component passes the network scheduler first and the domain scheduler second, and swapping
     * them would still compile.
     */
    public static SearchRouteContract create(Scheduler networkScheduler, Scheduler domainScheduler, RestApi restApi, ApiLocationDataMapper apiLocationDataMapper, ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper, DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
        return Preconditions.checkNotNullFromProvides(FactoryHelper.createSearchRoute(networkScheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson));
    }
}
