package com.obvovik.core.user.di.module;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserSignUpContract;
import com.google.gson.Gson;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Builds the sign-up contract. Unlike sign-in, it takes a user-details mapper and no Context.
 */
public final class AuthenticationModule_ProvidesUserSignUpProviderFactory implements d_2<UserSignUpContract> {
  private final AuthenticationModule module;

  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<UserRepository> userRepositoryProvider;

  private final a<RestApi> restApiProvider;

  private final a<ApiUserTokenMapper> apiUserTokenMapperProvider;

  private final a<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final a<Gson> gsonProvider;

  private final a<EncryptionServices> encryptionServicesProvider;

  /**
   * The two x_2 providers are matched by position only. Swapping schedulerProvider and
   * domainSchedulerProvider compiles without error but gives each scheduler the other's role.
   */
  public AuthenticationModule_ProvidesUserSignUpProviderFactory(AuthenticationModule module,
      a<x_2> schedulerProvider, a<x_2> domainSchedulerProvider,
      a<UserRepository> userRepositoryProvider, a<RestApi> restApiProvider,
      a<ApiUserTokenMapper> apiUserTokenMapperProvider,
      a<ApiUserDetailsMapper> apiUserDetailsMapperProvider, a<Gson> gsonProvider,
      a<EncryptionServices> encryptionServicesProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restApiProvider = restApiProvider;
    this.apiUserTokenMapperProvider = apiUserTokenMapperProvider;
    this.apiUserDetailsMapperProvider = apiUserDetailsMapperProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
  }

  @Override
  public UserSignUpContract get() {
    // Each call resolves all eight providers in order and invokes the module again. Repeated calls
    // therefore yield separate contracts unless a provider caches.
    return providesUserSignUpProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get());
  }

  public static AuthenticationModule_ProvidesUserSignUpProviderFactory create(
      AuthenticationModule module, a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<UserRepository> userRepositoryProvider,
      a<RestApi> restApiProvider, a<ApiUserTokenMapper> apiUserTokenMapperProvider,
      a<ApiUserDetailsMapper> apiUserDetailsMapperProvider, a<Gson> gsonProvider,
      a<EncryptionServices> encryptionServicesProvider) {
    return new AuthenticationModule_ProvidesUserSignUpProviderFactory(module, schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, apiUserDetailsMapperProvider, gsonProvider, encryptionServicesProvider);
  }

  /**
   * Keeps the module method's parameter order. Callers passing resolved values must put the main
   * scheduler before the domain one.
   */
  public static UserSignUpContract providesUserSignUpProvider(AuthenticationModule instance,
      x_2 scheduler, x_2 domainScheduler, UserRepository userRepository,
      RestApi restApi, ApiUserTokenMapper apiUserTokenMapper,
      ApiUserDetailsMapper apiUserDetailsMapper, Gson gson,
      EncryptionServices encryptionServices) {
    return g_2.f(instance.providesUserSignUpProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, apiUserDetailsMapper, gson, encryptionServices));
  }
}
