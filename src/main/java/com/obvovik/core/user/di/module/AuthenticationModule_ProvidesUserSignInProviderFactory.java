package com.obvovik.core.user.di.module;

import T8.a;

import android.content.Context;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.google.gson.Gson;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Builds the sign-in contract. The nine providers are kept unresolved until get() is called.
 */
public final class AuthenticationModule_ProvidesUserSignInProviderFactory implements d_2<UserSignInContract> {
  private final AuthenticationModule module;

  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<UserRepository> userRepositoryProvider;

  private final a<RestApi> restApiProvider;

  private final a<ApiUserTokenMapper> apiUserTokenMapperProvider;

  private final a<Gson> gsonProvider;

  private final a<EncryptionServices> encryptionServicesProvider;

  private final a<Context> contextProvider;

  /**
   * schedulerProvider and domainSchedulerProvider share one type, so swapping them still compiles
   * but gives each scheduler the other's role. Keep the argument order identical here, in create
   * and in the module call.
   */
  public AuthenticationModule_ProvidesUserSignInProviderFactory(AuthenticationModule module,
      a<x_2> schedulerProvider, a<x_2> domainSchedulerProvider,
      a<UserRepository> userRepositoryProvider, a<RestApi> restApiProvider,
      a<ApiUserTokenMapper> apiUserTokenMapperProvider, a<Gson> gsonProvider,
      a<EncryptionServices> encryptionServicesProvider, a<Context> contextProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restApiProvider = restApiProvider;
    this.apiUserTokenMapperProvider = apiUserTokenMapperProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSignInContract get() {
    // Arguments are resolved left to right, with one get() per provider per call. A new contract
    // is built every time unless the providers cache.
    return providesUserSignInProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get(), contextProvider.get());
  }

  public static AuthenticationModule_ProvidesUserSignInProviderFactory create(
      AuthenticationModule module, a<x_2> schedulerProvider,
      a<x_2> domainSchedulerProvider, a<UserRepository> userRepositoryProvider,
      a<RestApi> restApiProvider, a<ApiUserTokenMapper> apiUserTokenMapperProvider,
      a<Gson> gsonProvider, a<EncryptionServices> encryptionServicesProvider,
      a<Context> contextProvider) {
    return new AuthenticationModule_ProvidesUserSignInProviderFactory(module, schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, gsonProvider, encryptionServicesProvider, contextProvider);
  }

  /**
   * Same parameter order as the module method. Both scheduler parameters are x_2 and are told
   * apart only by position.
   */
  public static UserSignInContract providesUserSignInProvider(AuthenticationModule instance,
      x_2 scheduler, x_2 domainScheduler, UserRepository userRepository,
      RestApi restApi, ApiUserTokenMapper apiUserTokenMapper, Gson gson,
      EncryptionServices encryptionServices, Context context) {
    return g_2.f(instance.providesUserSignInProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, gson, encryptionServices, context));
  }
}
