/*
 * Supplies a SearchRouteContract by delegating to JourneysModule.provideSearchRouteContract. The
 * factory keeps the module and nine providers from its constructor or create. Each get resolves
 * every provider and hands the values, in order, to the static provideSearchRoute, which passes
 * them to the module and rejects a null result. Nothing is cached here, so each call returns a
 * contract built by the module for that call.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRouteFactory implements Factory<SearchRouteContract> {
  // The JourneysModule that builds the contract, stored without a null check; a null only fails
  // when get runs.
  private final JourneysModule component;

  // Origin comes first and destination second; both are Scheduler providers, so the compiler
  // cannot catch them being swapped at a create call.
  private final Provider<Scheduler> originProvider;

  private final Provider<Scheduler> destinationProvider;

  // The remaining providers pass through unchanged and are resolved only when get runs.
  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiLocationDataMapper> locationMapperProvider;

  private final Provider<ApiTravelTimeMapper> travelTimeMapperProvider;

  private final Provider<ApiRouteMapper> routeMapperProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Gson> gsonProvider;

  // Only stores references, so constructing the factory triggers no provider calls.
  public SearchRouteFactory(JourneysModule component, Provider<Scheduler> originProvider,
      Provider<Scheduler> destinationProvider, Provider<RestApi> restApiProvider,
      Provider<ApiLocationDataMapper> locationMapperProvider,
      Provider<ApiTravelTimeMapper> travelTimeMapperProvider,
      Provider<ApiRouteMapper> routeMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    this.component = component;
    this.originProvider = originProvider;
    this.destinationProvider = destinationProvider;
    this.restApiProvider = restApiProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.travelTimeMapperProvider = travelTimeMapperProvider;
    this.routeMapperProvider = routeMapperProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchRouteContract get() {
    // All nine providers are resolved on each call, in parameter order. Origin and destination
    // share the type Scheduler, so only their position keeps them apart.
    return provideSearchRoute(component, originProvider.get(), destinationProvider.get(), restApiProvider.get(), locationMapperProvider.get(), travelTimeMapperProvider.get(), routeMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }

  // Static equivalent of the constructor, with the same ten parameters in the same order.
  public static SearchRouteFactory create(JourneysModule component,
      Provider<Scheduler> originProvider, Provider<Scheduler> destinationProvider,
      Provider<RestApi> restApiProvider, Provider<ApiLocationDataMapper> locationMapperProvider,
      Provider<ApiTravelTimeMapper> travelTimeMapperProvider,
      Provider<ApiRouteMapper> routeMapperProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<Gson> gsonProvider) {
    return new SearchRouteFactory(component, originProvider, destinationProvider, restApiProvider, locationMapperProvider, travelTimeMapperProvider, routeMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
  }

  // Builds the contract directly from resolved values, for callers that do not need a factory
  // instance.
  public static SearchRouteContract provideSearchRoute(JourneysModule component,
      Scheduler origin, Scheduler destination, RestApi restApi,
      ApiLocationDataMapper locationMapper, ApiTravelTimeMapper travelTimeMapper,
      ApiRouteMapper routeMapper, DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never receive a null contract.
    return Preconditions.checkNotNullFromProvides(component.provideSearchRouteContract(origin, destination, restApi, locationMapper, travelTimeMapper, routeMapper, dateTimeUtil, resourceUtil, gson));
  }
}
