/*
 * Builds a UserSignInContract from the stored AuthenticationModule and eight provided
 * dependencies: two schedulers, a UserRepository, a RestApi, an ApiUserTokenMapper, a Gson, an
 * EncryptionServices and an Android Context. The constructor and create only keep the providers.
 * get resolves all of them on each call and forwards them to the static
 * providesUserSignInProvider, which calls the module method and refuses a null result. The
 * argument order is the same in the constructor, create, get and the static method, and it must
 * stay that way.
 */
package com.obvovik.core.user.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AuthenticationModule_ProvidesUserSignInProviderFactory implements Factory<UserSignInContract> {
  /**
   * The same module instance is used for every get call; it is held directly, not wrapped in a
   * provider.
   */
  private final AuthenticationModule module;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Resolved right after schedulerProvider and passed to the module in the domainScheduler slot.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiUserTokenMapper> apiUserTokenMapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * The Context comes from the graph like the other dependencies, so the module receives whichever
   * Context binding the component holds.
   */
  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvidesUserSignInProviderFactory(AuthenticationModule module,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> domainSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RestApi> restApiProvider,
      Provider<ApiUserTokenMapper> apiUserTokenMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider, Provider<Context> contextProvider) {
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
    // Nine arguments go out in the fixed order. Each get asks all eight providers again in this
    // order, so whether instances are shared depends on how those providers are bound.
    return providesUserSignInProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get(), contextProvider.get());
  }

  public static AuthenticationModule_ProvidesUserSignInProviderFactory create(
      AuthenticationModule module, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider, Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionServices> encryptionServicesProvider,
      Provider<Context> contextProvider) {
    // Plain construction; create adds no caching or validation.
    return new AuthenticationModule_ProvidesUserSignInProviderFactory(module, schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, gsonProvider, encryptionServicesProvider, contextProvider);
  }

  /**
   * Same parameter order as the module method. Both scheduler parameters are Scheduler and are told
   * apart only by position.
   */
  public static UserSignInContract providesUserSignInProvider(AuthenticationModule instance,
      Scheduler scheduler, Scheduler domainScheduler, UserRepository userRepository,
      RestApi restApi, ApiUserTokenMapper apiUserTokenMapper, Gson gson,
      EncryptionServices encryptionServices, Context context) {
    // A null from the module becomes a NullPointerException here instead of a null contract
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesUserSignInProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, gson, encryptionServices, context));
  }
}
