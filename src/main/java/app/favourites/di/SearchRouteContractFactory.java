/*
 * Supplies a SearchRouteContract by passing nine dependencies to a SearchServiceProvider module:
 * two Schedulers, a RestApi, three API mappers, a DateTimeUtil, a ResourceUtil and Gson. The
 * constructor or create() stores their Providers, get() resolves them all, and the static
 * provideSearchRouteContract makes the module call and rejects a null result. Callers that already
 * hold plain instances can use that static method directly.
 */
package app.favourites.di;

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
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class SearchRouteContractFactory implements Factory<SearchRouteContract> {
  private final SearchServiceProvider module;

  /**
   * Resolved into the first Scheduler argument of the module call; networkSchedulerProvider fills
   * the second.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiLocationDataMapper> locationMapperProvider;

  private final Provider<ApiTravelTimeMapper> travelTimeMapperProvider;

  private final Provider<ApiRouteMapper> routeMapperProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the Providers and resolves none of them, so constructing the factory does no work.
   * A null Provider here surfaces as a NullPointerException at the first get().
   */
  public SearchRouteContractFactory(SearchServiceProvider module, Provider<Scheduler> uiScheduler,
      Provider<Scheduler> networkScheduler, Provider<RestApi> restApi,
      Provider<ApiLocationDataMapper> locationMapper, Provider<ApiTravelTimeMapper> travelTimeMapper,
      Provider<ApiRouteMapper> routeMapper, Provider<DateTimeUtil> dateTimeUtil,
      Provider<ResourceUtil> resourceUtil, Provider<Gson> gson) {
    this.module = module;
    this.uiSchedulerProvider = uiScheduler;
    this.networkSchedulerProvider = networkScheduler;
    this.restApiProvider = restApi;
    this.locationMapperProvider = locationMapper;
    this.travelTimeMapperProvider = travelTimeMapper;
    this.routeMapperProvider = routeMapper;
    this.dateTimeUtilProvider = dateTimeUtil;
    this.resourceUtilProvider = resourceUtil;
    this.gsonProvider = gson;
  }

  @Override
  public SearchRouteContract get() {
    // Each call fetches all nine values in argument order and asks the module again, so nothing is
    // cached here; a single shared contract needs a wrapper such as DoubleCheck. Argument
    // positions are fixed, so swapping the two scheduler Providers at creation would swap the
    // schedulers inside the contract.
    return provideSearchRouteContract(module, uiSchedulerProvider.get(), networkSchedulerProvider.get(), restApiProvider.get(), locationMapperProvider.get(), travelTimeMapperProvider.get(), routeMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }

  /**
   * Equivalent to the constructor; callers building a Provider graph use this static form.
   */
  public static SearchRouteContractFactory create(SearchServiceProvider module,
      Provider<Scheduler> uiScheduler, Provider<Scheduler> networkScheduler,
      Provider<RestApi> restApi, Provider<ApiLocationDataMapper> locationMapper,
      Provider<ApiTravelTimeMapper> travelTimeMapper, Provider<ApiRouteMapper> routeMapper,
      Provider<DateTimeUtil> dateTimeUtil, Provider<ResourceUtil> resourceUtil,
      Provider<Gson> gson) {
    return new SearchRouteContractFactory(module, uiScheduler, networkScheduler, restApi, locationMapper, travelTimeMapper, routeMapper, dateTimeUtil, resourceUtil, gson);
  }

  public static SearchRouteContract provideSearchRouteContract(SearchServiceProvider instance,
      Scheduler uiScheduler, Scheduler networkScheduler, RestApi restApi,
      ApiLocationDataMapper locationMapper, ApiTravelTimeMapper travelTimeMapper,
      ApiRouteMapper routeMapper, DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // consumers never receive a null contract.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRouteContract(uiScheduler, networkScheduler, restApi, locationMapper, travelTimeMapper, routeMapper, dateTimeUtil, resourceUtil, gson));
  }
}
