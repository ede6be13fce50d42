/*
 * Dagger Factory that assembles a UserSignInProvider from eight dependencies: two Schedulers, the
 * UserRepository, the RestApi, an ApiUserTokenMapper, Gson, EncryptionServices and an Android
 * Context. The constructor and create() keep the Providers, which are then resolved together
 * inside get(). get() forwards the values to newInstance and so to the UserSignInProvider
 * constructor.
 */
package com.obvovik.core.user.data.provider;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class UserSignInProvider_Factory implements Factory<UserSignInProvider> {
  /**
   * schedulerProvider and domainSchedulerProvider have the same type, so their roles are fixed
   * only by argument position.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiUserTokenMapper> apiUserTokenMapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * The Context is resolved anew on each get(), and which Context arrives depends on the binding
   * that supplies it.
   */
  private final Provider<Context> contextProvider;

  public UserSignInProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider, Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<Gson> gsonProvider, Provider<EncryptionServices> encryptionServicesProvider,
      Provider<Context> contextProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restApiProvider = restApiProvider;
    this.apiUserTokenMapperProvider = apiUserTokenMapperProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call resolves all eight Providers and builds a separate UserSignInProvider.
   */
  @Override
  public UserSignInProvider get() {
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get(), contextProvider.get());
  }

  /**
   * Mirrors the constructor parameter for parameter, so the two Scheduler Providers must stay in
   * this order.
   */
  public static UserSignInProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiUserTokenMapper> apiUserTokenMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider,
      Provider<Context> contextProvider) {
    return new UserSignInProvider_Factory(schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, gsonProvider, encryptionServicesProvider, contextProvider);
  }

  /**
   * Direct construction path that takes resolved values instead of Providers.
   */
  public static UserSignInProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      UserRepository userRepository, RestApi restApi, ApiUserTokenMapper apiUserTokenMapper,
      Gson gson, EncryptionServices encryptionServices, Context context) {
    // Forwards all eight values unchanged, in the order received.
    return new UserSignInProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, gson, encryptionServices, context);
  }
}
