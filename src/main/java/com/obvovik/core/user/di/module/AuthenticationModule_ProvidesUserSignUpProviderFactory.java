/*
 * Builds a UserSignUpContract by resolving two schedulers, a UserRepository, a RestApi, an
 * ApiUserTokenMapper, an ApiUserDetailsMapper, a Gson and an EncryptionServices, and handing them
 * with the stored AuthenticationModule to the module's providesUserSignUpProvider. Compared with
 * the sign-in factory, it adds ApiUserDetailsMapper and takes no Context. Providers are stored at
 * construction and resolved only when get runs, once per call. The static method is the single
 * place that calls the module and checks its result for null.
 */
package com.obvovik.core.user.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserSignUpContract;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AuthenticationModule_ProvidesUserSignUpProviderFactory implements Factory<UserSignUpContract> {
  /**
   * Held directly and shared by every get call.
   */
  private final AuthenticationModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiUserTokenMapper> apiUserTokenMapperProvider;

  /**
   * Resolved after the token mapper and passed right after it; the two mapper types differ, so
   * swapping them fails to compile.
   */
  private final Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The last dependency in every parameter list, resolved after gsonProvider.
   */
  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * The two Scheduler providers are matched by position only. Swapping schedulerProvider and
   * domainSchedulerProvider compiles without error but gives each scheduler the other's role.
   */
  public AuthenticationModule_ProvidesUserSignUpProviderFactory(AuthenticationModule module,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> domainSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RestApi> restApiProvider,
      Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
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
    // All eight providers are asked left to right on each call; an exception from one stops the
    // rest, and no contract is produced.
    return providesUserSignUpProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiUserTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), gsonProvider.get(), encryptionServicesProvider.get());
  }

  public static AuthenticationModule_ProvidesUserSignUpProviderFactory create(
      AuthenticationModule module, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider, Provider<ApiUserTokenMapper> apiUserTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider, Provider<Gson> gsonProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    // Passes every argument straight through in the same order as the constructor.
    return new AuthenticationModule_ProvidesUserSignUpProviderFactory(module, schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiUserTokenMapperProvider, apiUserDetailsMapperProvider, gsonProvider, encryptionServicesProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers; the argument order must
   * match the module method, with scheduler before domainScheduler.
   */
  public static UserSignUpContract providesUserSignUpProvider(AuthenticationModule instance,
      Scheduler scheduler, Scheduler domainScheduler, UserRepository userRepository,
      RestApi restApi, ApiUserTokenMapper apiUserTokenMapper,
      ApiUserDetailsMapper apiUserDetailsMapper, Gson gson,
      EncryptionServices encryptionServices) {
    // checkNotNullFromProvides turns a null result into a NullPointerException, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserSignUpProvider(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, apiUserDetailsMapper, gson, encryptionServices));
  }
}
