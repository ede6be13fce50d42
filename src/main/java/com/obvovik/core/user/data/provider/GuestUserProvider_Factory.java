/*
 * Dagger Factory that assembles a GuestUserProvider from four injected Providers: a Scheduler, the
 * RestApi, an ApiGuestUserMapper and the UserRepository. The constructor and create() only store
 * the Providers. get() resolves each one at call time and passes the results to newInstance, which
 * calls the GuestUserProvider constructor directly.
 */
package com.obvovik.core.user.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper;
import com.obvovik.core.user.data.repository.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class GuestUserProvider_Factory implements Factory<GuestUserProvider> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiGuestUserMapper> apiGuestUserMapperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GuestUserProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<RestApi> restApiProvider, Provider<ApiGuestUserMapper> apiGuestUserMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiGuestUserMapperProvider = apiGuestUserMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call asks every Provider again, so the resulting GuestUserProviders share dependencies
   * only where a binding returns the same instance. The argument order must match the constructor.
   */
  @Override
  public GuestUserProvider get() {
    return newInstance(schedulerProvider.get(), restApiProvider.get(), apiGuestUserMapperProvider.get(), userRepositoryProvider.get());
  }

  public static GuestUserProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<RestApi> restApiProvider, Provider<ApiGuestUserMapper> apiGuestUserMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GuestUserProvider_Factory(schedulerProvider, restApiProvider, apiGuestUserMapperProvider, userRepositoryProvider);
  }

  /**
   * This static entry skips the Providers, letting callers pass dependencies that are already
   * built.
   */
  public static GuestUserProvider newInstance(Scheduler scheduler, RestApi restApi,
      ApiGuestUserMapper apiGuestUserMapper, UserRepository userRepository) {
    return new GuestUserProvider(scheduler, restApi, apiGuestUserMapper, userRepository);
  }
}
