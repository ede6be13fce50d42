/*
 * Supplies a SearchRouteContract by collecting ten inputs and passing them to
 * ServiceProvidersModule.provideSearchRouteContract. The constructor and create only store the
 * module and nine providers; no provider is read until get runs. get reads every provider and
 * delegates to the static provideSearchRouteContract, which null-checks the module's result.
 * DaggerJourneyMapComponent does not use this class; it calls the app.di.components class of the
 * same simple name.
 */
package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchRouteContractFactory implements Factory<SearchRouteContract> {
  /**
   * The ServiceProvidersModule whose provideSearchRouteContract does the construction.
   */
  private final ServiceProvidersModule component;

  /**
   * originProvider and destinationProvider share the type Scheduler. Swapping them in a constructor or
   * create() call still compiles but passes the values to the module in the wrong positions.
   */
  private final Provider<Scheduler> originProvider;

  private final Provider<Scheduler> destinationProvider;

  /**
   * Providers for the remaining arguments, kept in the order get reads them; the constructor
   * checks none of them, so a null provider fails with NullPointerException only when get runs.
   */
  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiLocationDataMapper> apiLocationDataMapperProvider;

  private final Provider<ApiTravelTimeMapper> travelTimeMapperProvider;

  private final Provider<ApiRouteMapper> routeMapperProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores all ten values unchanged and calls no provider, so building the factory never builds
   * any of its dependencies.
   */
  public SearchRouteContractFactory(ServiceProvidersModule component,
      Provider<Scheduler> originProvider, Provider<Scheduler> destinationProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiLocationDataMapper> apiLocationDataMapperProvider,
      Provider<ApiTravelTimeMapper> travelTimeMapperProvider,
      Provider<ApiRouteMapper> routeMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    this.component = component;
    this.originProvider = originProvider;
    this.destinationProvider = destinationProvider;
    this.restApiProvider = restApiProvider;
    this.apiLocationDataMapperProvider = apiLocationDataMapperProvider;
    this.travelTimeMapperProvider = travelTimeMapperProvider;
    this.routeMapperProvider = routeMapperProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Same effect as the constructor, offered as a static entry point; the parameter order is
   * identical, including the two Scheduler providers.
   */
  public static SearchRouteContractFactory create(ServiceProvidersModule component,
      Provider<Scheduler> originProvider, Provider<Scheduler> destinationProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiLocationDataMapper> apiLocationDataMapperProvider,
      Provider<ApiTravelTimeMapper> travelTimeMapperProvider,
      Provider<ApiRouteMapper> routeMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    return new SearchRouteContractFactory(component, originProvider, destinationProvider, restApiProvider, apiLocationDataMapperProvider, travelTimeMapperProvider, routeMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
  }

  /**
   * Static entry that lets callers who already hold the values skip the providers. Arguments reach
   * instance.provideSearchRouteContract in the same order, and the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SearchRouteContract provideSearchRouteContract(ServiceProvidersModule instance,
      Scheduler origin, Scheduler destination, RestApi restApi, ApiLocationDataMapper mapper,
      ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper,
      DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRouteContract(origin, destination, restApi, mapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson));
  }

  @Override
  public SearchRouteContract get() {
    // Each call reads all nine providers once, in field order, before the module is reached;
    // nothing is memoized, so whether repeated calls share a contract depends on the providers and
    // the module.
    return provideSearchRouteContract(component, originProvider.get(), destinationProvider.get(), restApiProvider.get(), apiLocationDataMapperProvider.get(), travelTimeMapperProvider.get(), routeMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }
}
