package com.obvovik.core.user.di.module;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserContract;
import com.google.gson.Gson;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Builds the user contract from the module and twelve providers. None of the providers is resolved
 * before get() runs.
 */
public final class UserModule_ProvidesUserProviderFactory implements d_2<UserContract> {
  private final UserModule module;

  private final a<x_2> schedulerProvider;

  private final a<x_2> domainSchedulerProvider;

  private final a<UserRepository> userRepositoryProvider;

  private final a<RestApi> restApiProvider;

  private final a<ApiClientTokenMapper> apiClientTokenMapperProvider;

  private final a<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final a<ApiUserInfoMapper> apiUserInfoMapperProvider;

  private final a<ApiPasswordDataMapper> apiPasswordDataMapperProvider;

  private final a<UserDao> userDaoProvider;

  private final a<Gson> gsonProvider;

  private final a<ClientKeyMapper> clientKeyMapperProvider;

  private final a<EncryptionServices> encryptionServicesProvider;

  /**
   * Order here must match create and providesUserProvider. The two x_2 providers are the only pair
   * where a swap would not be caught at compile time.
   */
  public UserModule_ProvidesUserProviderFactory(UserModule module,
      a<x_2> schedulerProvider, a<x_2> domainSchedulerProvider,
      a<UserRepository> userRepositoryProvider, a<RestApi> restApiProvider,
      a<ApiClientTokenMapper> apiClientTokenMapperProvider,
      a<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      a<ApiUserInfoMapper> apiUserInfoMapperProvider,
      a<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      a<UserDao> userDaoProvider, a<Gson> gsonProvider,
      a<ClientKeyMapper> clientKeyMapperProvider,
      a<EncryptionServices> encryptionServicesProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restApiProvider = restApiProvider;
    this.apiClientTokenMapperProvider = apiClientTokenMapperProvider;
    this.apiUserDetailsMapperProvider = apiUserDetailsMapperProvider;
    this.apiUserInfoMapperProvider = apiUserInfoMapperProvider;
    this.apiPasswordDataMapperProvider = apiPasswordDataMapperProvider;
    this.userDaoProvider = userDaoProvider;
    this.gsonProvider = gsonProvider;
    this.clientKeyMapperProvider = clientKeyMapperProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
  }

  @Override
  public UserContract get() {
    // One call resolves all twelve providers in argument order, then calls the module. If any
    // provider throws, construction stops before the module is reached. Each call builds a new
    // contract unless the providers cache.
    return providesUserProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiClientTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), apiUserInfoMapperProvider.get(), apiPasswordDataMapperProvider.get(), userDaoProvider.get(), gsonProvider.get(), clientKeyMapperProvider.get(), encryptionServicesProvider.get());
  }

  /**
   * Static creation route; arguments pass straight to the constructor in the same order.
   */
  public static UserModule_ProvidesUserProviderFactory create(UserModule module,
      a<x_2> schedulerProvider, a<x_2> domainSchedulerProvider,
      a<UserRepository> userRepositoryProvider, a<RestApi> restApiProvider,
      a<ApiClientTokenMapper> apiClientTokenMapperProvider,
      a<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      a<ApiUserInfoMapper> apiUserInfoMapperProvider,
      a<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      a<UserDao> userDaoProvider, a<Gson> gsonProvider,
      a<ClientKeyMapper> clientKeyMapperProvider,
      a<EncryptionServices> encryptionServicesProvider) {
    return new UserModule_ProvidesUserProviderFactory(module, schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiClientTokenMapperProvider, apiUserDetailsMapperProvider, apiUserInfoMapperProvider, apiPasswordDataMapperProvider, userDaoProvider, gsonProvider, clientKeyMapperProvider, encryptionServicesProvider);
  }

  /**
   * For callers with resolved values: scheduler must come before domainScheduler, because only
   * their positions tell them apart. The remaining order mirrors the module method.
   */
  public static UserContract providesUserProvider(UserModule instance, x_2 scheduler,
      x_2 domainScheduler, UserRepository userRepository, RestApi restApi,
      ApiClientTokenMapper apiClientTokenMapper, ApiUserDetailsMapper apiUserDetailsMapper,
      ApiUserInfoMapper apiUserInfoMapper, ApiPasswordDataMapper apiPasswordDataMapper,
      UserDao userDao, Gson gson, ClientKeyMapper clientKeyMapper,
      EncryptionServices encryptionServices) {
    return g_2.f(instance.providesUserProvider(scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
  }
}
