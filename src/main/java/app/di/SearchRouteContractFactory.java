package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import n8.x_2;

/**
 * Provider for SearchRouteContract. Nothing is cached: every get() pulls a fresh value from each
 * of the nine providers and asks the module again.
 */
public final class SearchRouteContractFactory implements e8.d_2<SearchRouteContract> {
  private final ServiceProvidersModule component;

  /**
   * originProvider and destinationProvider share the type x_2. Swapping them in a constructor or
   * create() call still compiles but passes the values to the module in the wrong positions.
   */
  private final T8.a<x_2> originProvider;

  private final T8.a<x_2> destinationProvider;

  private final T8.a<RestApi> restApiProvider;

  private final T8.a<ApiLocationDataMapper> apiLocationDataMapperProvider;

  private final T8.a<ApiTravelTimeMapper> travelTimeMapperProvider;

  private final T8.a<ApiRouteMapper> routeMapperProvider;

  private final T8.a<DateTimeUtil> dateTimeUtilProvider;

  private final T8.a<ResourceUtil> resourceUtilProvider;

  private final T8.a<Gson> gsonProvider;

  public SearchRouteContractFactory(ServiceProvidersModule component,
      T8.a<x_2> originProvider, T8.a<x_2> destinationProvider,
      T8.a<RestApi> restApiProvider,
      T8.a<ApiLocationDataMapper> apiLocationDataMapperProvider,
      T8.a<ApiTravelTimeMapper> travelTimeMapperProvider,
      T8.a<ApiRouteMapper> routeMapperProvider, T8.a<DateTimeUtil> dateTimeUtilProvider,
      T8.a<ResourceUtil> resourceUtilProvider, T8.a<Gson> gsonProvider) {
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

  public static SearchRouteContractFactory create(ServiceProvidersModule component,
      T8.a<x_2> originProvider, T8.a<x_2> destinationProvider,
      T8.a<RestApi> restApiProvider,
      T8.a<ApiLocationDataMapper> apiLocationDataMapperProvider,
      T8.a<ApiTravelTimeMapper> travelTimeMapperProvider,
      T8.a<ApiRouteMapper> routeMapperProvider, T8.a<DateTimeUtil> dateTimeUtilProvider,
      T8.a<ResourceUtil> resourceUtilProvider, T8.a<Gson> gsonProvider) {
    return new SearchRouteContractFactory(component, originProvider, destinationProvider, restApiProvider, apiLocationDataMapperProvider, travelTimeMapperProvider, routeMapperProvider, dateTimeUtilProvider, resourceUtilProvider, gsonProvider);
  }

  /**
   * Static entry that lets callers who already hold the values skip the providers. Arguments reach
   * instance.provideSearchRouteContract in the same order, and the result passes through e8.g_2.f.
   */
  public static SearchRouteContract provideSearchRouteContract(ServiceProvidersModule instance,
      x_2 origin, x_2 destination, RestApi restApi, ApiLocationDataMapper mapper,
      ApiTravelTimeMapper apiTravelTimeMapper, ApiRouteMapper apiRouteMapper,
      DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil, Gson gson) {
    return e8.g_2.f(instance.provideSearchRouteContract(origin, destination, restApi, mapper, apiTravelTimeMapper, apiRouteMapper, dateTimeUtil, resourceUtil, gson));
  }

  @Override
  public SearchRouteContract get() {
    // Provider order here must match the parameter order of provideSearchRouteContract.
    return provideSearchRouteContract(component, originProvider.get(), destinationProvider.get(), restApiProvider.get(), apiLocationDataMapperProvider.get(), travelTimeMapperProvider.get(), routeMapperProvider.get(), dateTimeUtilProvider.get(), resourceUtilProvider.get(), gsonProvider.get());
  }
}
