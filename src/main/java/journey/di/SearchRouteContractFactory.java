/*
 * Exposes one static method that forwards its nine arguments unchanged to
 * SearchRouteModule.provideSearchRouteContract and returns the contract it yields.
 */
package journey.di;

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

public abstract class SearchRouteContractFactory implements Factory<SearchRouteContract> {
  public static SearchRouteContract createSearchRouteContract(Scheduler networkScheduler,
      Scheduler domainScheduler, RestApi restApi,
      ApiLocationDataMapper apiLocationDataMapper,
      ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper,
      DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    // Argument order must match provideSearchRouteContract: network scheduler, domain scheduler,
    // REST API, three mappers, DateTimeUtil, ResourceUtil and Gson. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SearchRouteModule.provideSearchRouteContract(networkScheduler, domainScheduler, restApi, apiLocationDataMapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson));
  }
}
