/*
 * Dagger Factory that assembles a UserSignUpProvider from eight dependencies: two Schedulers, the
 * UserRepository, the RestApi, the ApiUserTokenMapper and ApiUserDetailsMapper, Gson and
 * EncryptionServices. The constructor and create() only hold the Providers. get() resolves each of
 * them and passes the values to newInstance, which invokes the UserSignUpProvider constructor.
 */
package com.obvovik.core.user.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class UserSignUpProvider_Factory implements Factory<UserSignUpProvider> {
  /**
   * Has the same type as domainSchedulerProvider, so the compiler cannot catch the two being
   * swapped, and position alone assigns each role.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiUserTokenMapper> apiUserTokenMapperProvider;

  private final Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * Stores the Providers without calling them, which defers any resolution failure to get().
   */
  public UserSignUpProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider, Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restApiProvider = restApiProvider;
    this.apiUserTokenMapperProvider = apiUserTokenMapperProvider;
    this.apiUserDetailsMapperProvider = apiUserDetailsMapperProvider;
    this.gsonProvider = gsonProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
  }

  /**
   * Resolves the eight Providers in constructor order and returns a new UserSignUpProvider per
   * call. Unlike the UserSignInProvider wiring, it takes an ApiUserDetailsMapper instead of a
   * Context.
   */
  @Override
  public UserSignUpProvider get() {
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get());
  }

  /**
   * Static equivalent of the constructor, with matching parameter order.
   */
  public static UserSignUpProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider, Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    return new UserSignUpProvider_Factory(schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, apiUserDetailsMapperProvider, gsonProvider, encryptionServicesProvider);
  }

  /**
   * Builds a UserSignUpProvider from already-resolved values and skips the Providers entirely.
   */
  public static UserSignUpProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      UserRepository userRepository, RestApi restApi, ApiUserTokenMapper apiUserTokenMapper,
      ApiUserDetailsMapper apiUserDetailsMapper, Gson gson,
      EncryptionServices encryptionServices) {
    // Values pass through unchanged and in the order received.
    return new UserSignUpProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, apiUserDetailsMapper, gson, encryptionServices);
  }
}
