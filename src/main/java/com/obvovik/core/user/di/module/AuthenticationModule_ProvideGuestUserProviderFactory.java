package com.obvovik.core.user.di.module;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.GuestUserContract;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Builds the guest-user contract from the module. It holds providers, not instances, so no
 * dependency is resolved until get() runs.
 */
public final class AuthenticationModule_ProvideGuestUserProviderFactory implements d_2<GuestUserContract> {
  private final AuthenticationModule module;

  private final a<x_2> schedulerProvider;

  private final a<RestApi> restApiProvider;

  private final a<ApiGuestUserMapper> apiGuestUserMapperProvider;

  private final a<UserRepository> userRepositoryProvider;

  public AuthenticationModule_ProvideGuestUserProviderFactory(AuthenticationModule module,
      a<x_2> schedulerProvider, a<RestApi> restApiProvider,
      a<ApiGuestUserMapper> apiGuestUserMapperProvider,
      a<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiGuestUserMapperProvider = apiGuestUserMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GuestUserContract get() {
    // Every call resolves all four providers again and calls the module anew. Whether instances
    // are reused is up to the providers passed in.
    return provideGuestUserProvider(module, schedulerProvider.get(), restApiProvider.get(), apiGuestUserMapperProvider.get(), userRepositoryProvider.get());
  }

  public static AuthenticationModule_ProvideGuestUserProviderFactory create(
      AuthenticationModule module, a<x_2> schedulerProvider,
      a<RestApi> restApiProvider,
      a<ApiGuestUserMapper> apiGuestUserMapperProvider,
      a<UserRepository> userRepositoryProvider) {
    return new AuthenticationModule_ProvideGuestUserProviderFactory(module, schedulerProvider, restApiProvider, apiGuestUserMapperProvider, userRepositoryProvider);
  }

  /**
   * Static route for callers that already hold resolved dependencies; no factory instance is
   * needed.
   */
  public static GuestUserContract provideGuestUserProvider(AuthenticationModule instance,
      x_2 scheduler, RestApi restApi, ApiGuestUserMapper apiGuestUserMapper,
      UserRepository userRepository) {
    return g_2.f(instance.provideGuestUserProvider(scheduler, restApi, apiGuestUserMapper, userRepository));
  }
}
