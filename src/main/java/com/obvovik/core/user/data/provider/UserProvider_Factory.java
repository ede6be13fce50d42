/*
 * Dagger Factory that assembles a UserProvider from twelve injected dependencies: two Schedulers,
 * the UserRepository, the RestApi, four user mappers, a UserDao, Gson, a ClientKeyMapper and
 * EncryptionServices. The constructor and create() only keep the Providers, and nothing is
 * resolved until get(). get() pulls a value from each Provider and forwards them to newInstance.
 * newInstance calls the UserProvider constructor, so every path here that builds a UserProvider
 * passes the same positional argument list.
 */
package com.obvovik.core.user.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.security.authentication.EncryptionServices;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper;
import com.obvovik.core.user.data.repository.UserRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class UserProvider_Factory implements Factory<UserProvider> {
  /**
   * First of two Scheduler Providers. Both share the type Scheduler, so only their position in
   * each parameter list tells them apart.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Supplies the second Scheduler argument. Swapping it with schedulerProvider anywhere in this
   * class would still compile, but UserProvider would receive the schedulers in reverse.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiClientTokenMapper> apiClientTokenMapperProvider;

  private final Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final Provider<ApiUserInfoMapper> apiUserInfoMapperProvider;

  private final Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClientKeyMapper> clientKeyMapperProvider;

  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * Only stores references and calls no Provider here, so a binding that fails to resolve surfaces
   * on the first get() rather than at construction.
   */
  public UserProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiClientTokenMapper> apiClientTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      Provider<ApiUserInfoMapper> apiUserInfoMapperProvider,
      Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      Provider<UserDao> userDaoProvider, Provider<Gson> gsonProvider,
      Provider<ClientKeyMapper> clientKeyMapperProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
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

  /**
   * Resolves all twelve Providers on every call, in constructor order, and returns a new
   * UserProvider each time. Repeated get() calls share dependencies only where their bindings
   * return the same instance.
   */
  @Override
  public UserProvider get() {
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiClientTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), apiUserInfoMapperProvider.get(), apiPasswordDataMapperProvider.get(), userDaoProvider.get(), gsonProvider.get(), clientKeyMapperProvider.get(), encryptionServicesProvider.get());
  }

  /**
   * Static alternative to the constructor, with the identical parameter order.
   */
  public static UserProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestApi> restApiProvider,
      Provider<ApiClientTokenMapper> apiClientTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      Provider<ApiUserInfoMapper> apiUserInfoMapperProvider,
      Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      Provider<UserDao> userDaoProvider, Provider<Gson> gsonProvider,
      Provider<ClientKeyMapper> clientKeyMapperProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    return new UserProvider_Factory(schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiClientTokenMapperProvider, apiUserDetailsMapperProvider, apiUserInfoMapperProvider, apiPasswordDataMapperProvider, userDaoProvider, gsonProvider, clientKeyMapperProvider, encryptionServicesProvider);
  }

  /**
   * Builds a UserProvider from ready values and bypasses the Providers, so callers can supply
   * dependencies directly.
   */
  public static UserProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
      UserRepository userRepository, RestApi restApi, ApiClientTokenMapper apiClientTokenMapper,
      ApiUserDetailsMapper apiUserDetailsMapper, ApiUserInfoMapper apiUserInfoMapper,
      ApiPasswordDataMapper apiPasswordDataMapper, UserDao userDao, Gson gson,
      ClientKeyMapper clientKeyMapper, EncryptionServices encryptionServices) {
    // Arguments are forwarded unchanged in declaration order, and the two Scheduler values keep
    // the positions they were received in.
    return new UserProvider(scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices);
  }
}
