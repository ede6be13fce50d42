/*
 * Builds a GuestUserContract by pulling a Scheduler, a RestApi, an ApiGuestUserMapper and a
 * UserRepository from their providers and passing them, with the stored AuthenticationModule, to
 * the module's provideGuestUserProvider. The constructor and create only store the providers.
 * Nothing is resolved until get runs, so each get call asks every provider again. The static
 * provideGuestUserProvider is the shared path to the module, and it rejects a null result.
 */
package com.obvovik.core.user.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.GuestUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AuthenticationModule_ProvideGuestUserProviderFactory implements Factory<GuestUserContract> {
  private final AuthenticationModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiGuestUserMapper> apiGuestUserMapperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AuthenticationModule_ProvideGuestUserProviderFactory(AuthenticationModule module,
      Provider<Scheduler> schedulerProvider, Provider<RestApi> restApiProvider,
      Provider<ApiGuestUserMapper> apiGuestUserMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.restApiProvider = restApiProvider;
    this.apiGuestUserMapperProvider = apiGuestUserMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GuestUserContract get() {
    // Arguments are evaluated left to right, so the providers are asked in this order; if one
    // throws, the later ones are not called and no contract is built.
    return provideGuestUserProvider(module, schedulerProvider.get(), restApiProvider.get(), apiGuestUserMapperProvider.get(), userRepositoryProvider.get());
  }

  public static AuthenticationModule_ProvideGuestUserProviderFactory create(
      AuthenticationModule module, Provider<Scheduler> schedulerProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiGuestUserMapper> apiGuestUserMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AuthenticationModule_ProvideGuestUserProviderFactory(module, schedulerProvider, restApiProvider, apiGuestUserMapperProvider, userRepositoryProvider);
  }

  public static GuestUserContract provideGuestUserProvider(AuthenticationModule instance,
      Scheduler scheduler, RestApi restApi, ApiGuestUserMapper apiGuestUserMapper,
      UserRepository userRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null contract.
    return Preconditions.checkNotNullFromProvides(instance.provideGuestUserProvider(scheduler, restApi, apiGuestUserMapper, userRepository));
  }
}
