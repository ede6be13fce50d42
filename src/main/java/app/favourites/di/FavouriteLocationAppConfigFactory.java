/*
 * Supplies an AppConfigContract through Dagger's Factory interface by asking
 * SearchServiceModule.provideAppConfigContract. It keeps the module and three providers from its
 * constructor or create. Each get resolves those providers and routes them through the static
 * provideAppConfig, which throws rather than return null.
 */
package app.favourites.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavouriteLocationAppConfigFactory implements Factory<AppConfigContract> {
  // The module is held as passed; a null module only fails when get first calls it.
  private final SearchServiceModule component;

  private final Provider<Scheduler> requestProvider;

  private final Provider<ApiAppConfigMapper> appConfigMapperProvider;

  private final Provider<RestApi> restApiProvider;

  public FavouriteLocationAppConfigFactory(SearchServiceModule component,
      Provider<Scheduler> requestProvider, Provider<ApiAppConfigMapper> appConfigMapperProvider,
      Provider<RestApi> restApiProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
    this.appConfigMapperProvider = appConfigMapperProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AppConfigContract get() {
    // Each call resolves the scheduler, mapper and RestApi again and asks the module again;
    // nothing here keeps the previous contract.
    return provideAppConfig(component, requestProvider.get(), appConfigMapperProvider.get(), restApiProvider.get());
  }

  public static FavouriteLocationAppConfigFactory create(SearchServiceModule component,
      Provider<Scheduler> requestProvider, Provider<ApiAppConfigMapper> appConfigMapperProvider,
      Provider<RestApi> restApiProvider) {
    return new FavouriteLocationAppConfigFactory(component, requestProvider, appConfigMapperProvider, restApiProvider);
  }

  public static AppConfigContract provideAppConfig(SearchServiceModule component, Scheduler request,
      ApiAppConfigMapper appConfigMapper, RestApi restApi) {
    // A null from the module ends in a NullPointerException from checkNotNullFromProvides, so
    // callers never receive a null contract.
    return Preconditions.checkNotNullFromProvides(component.provideAppConfigContract(request, appConfigMapper, restApi));
  }
}
