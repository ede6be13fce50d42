/*
 * Builds the TokenInterceptor by feeding a UserRepository, a TokenApi and an ApiUserTokenMapper
 * into NetworkModule.providesTokenInterceptor. Each dependency arrives through a Provider held in
 * a field, so it is resolved only when get() runs, not when the factory is constructed. The static
 * providesTokenInterceptor accepts already-resolved values, and get() is the path that resolves
 * them and then calls it.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.data.api.TokenApi;
import com.obvovik.core.data.api.TokenInterceptor;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper;
import com.obvovik.core.user.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesTokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TokenApi> tokenApiProvider;

  private final Provider<ApiUserTokenMapper> apiUserTokenMapperProvider;

  public NetworkModule_ProvidesTokenInterceptorFactory(NetworkModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<TokenApi> tokenApiProvider,
      Provider<ApiUserTokenMapper> apiUserTokenMapperProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.tokenApiProvider = tokenApiProvider;
    this.apiUserTokenMapperProvider = apiUserTokenMapperProvider;
  }

  public static NetworkModule_ProvidesTokenInterceptorFactory create(NetworkModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<TokenApi> tokenApiProvider,
      Provider<ApiUserTokenMapper> apiUserTokenMapperProvider) {
    return new NetworkModule_ProvidesTokenInterceptorFactory(module, userRepositoryProvider, tokenApiProvider, apiUserTokenMapperProvider);
  }

  public static TokenInterceptor providesTokenInterceptor(NetworkModule instance,
      UserRepository userRepository, TokenApi tokenApi, ApiUserTokenMapper apiUserTokenMapper) {
    // A null interceptor from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokenInterceptor(userRepository, tokenApi, apiUserTokenMapper));
  }

  @Override
  public TokenInterceptor get() {
    // Providers are called left to right: repository, TokenApi, mapper; an exception from any of
    // them stops get() before the module method runs.
    return providesTokenInterceptor(module, userRepositoryProvider.get(), tokenApiProvider.get(), apiUserTokenMapperProvider.get());
  }
}
