/*
 * Supplies UserContract to Dagger: the constructor or create stores twelve providers, and get()
 * resolves them in order and hands the values to providesUserProvider, which takes the instance
 * from UserProvider.Companion.getInstance and rejects null. The factory keeps no state beyond its
 * final provider fields, so one factory can serve any number of get() calls, each reaching the
 * same getInstance.
 */
package data;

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
import com.obvovik.core.user.data.provider.UserProvider;
import com.obvovik.core.user.domain.contract.UserContract;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds the user contract (the UserProvider singleton) from twelve providers. None of the providers is resolved
 * before get() runs.
 */
public final class UserRepositoryFactory implements Factory<UserContract> {
  /**
   * Source of the first Scheduler argument; its twin below has the same type, so only the field
   * name ties each to its place in get().
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> domainSchedulerProvider;

  /**
   * The repository, REST API and the four mappers whose names start with Api feed UserProvider as
   * they are; this factory neither reads nor wraps what they return.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<ApiClientTokenMapper> apiClientTokenMapperProvider;

  private final Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider;

  private final Provider<ApiUserInfoMapper> apiUserInfoMapperProvider;

  private final Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider;

  /**
   * The DAO, Gson, ClientKeyMapper and EncryptionServices providers come last, in the same order
   * as the last four getInstance arguments.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClientKeyMapper> clientKeyMapperProvider;

  /**
   * Last argument of both get() and providesUserProvider; adding a dependency means extending the
   * fields, the constructor, create, get() and providesUserProvider together.
   */
  private final Provider<EncryptionServices> encryptionServicesProvider;

  /**
   * Order here must match create and providesUserProvider. The two Scheduler providers are the only pair
   * where a swap would not be caught at compile time.
   */
  public UserRepositoryFactory(Provider<Scheduler> schedulerProvider, Provider<Scheduler> domainSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RestApi> restApiProvider,
      Provider<ApiClientTokenMapper> apiClientTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      Provider<ApiUserInfoMapper> apiUserInfoMapperProvider,
      Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      Provider<UserDao> userDaoProvider, Provider<Gson> gsonProvider,
      Provider<ClientKeyMapper> clientKeyMapperProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    // Each parameter is stored in the field of the same name, and get() reads the fields by name,
    // so a swap made at a call site passes unchanged into UserProvider.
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
   * Each call resolves all twelve providers anew, even after the singleton exists, so unscoped
   * providers build new values on every call.
   */
  @Override
  public UserContract get() {
    // One call resolves all twelve providers in argument order. If any
    // provider throws, construction stops before UserProvider is reached; once the singleton
    // exists, later arguments are ignored.
    return providesUserProvider(schedulerProvider.get(), domainSchedulerProvider.get(), userRepositoryProvider.get(), restApiProvider.get(), apiClientTokenMapperProvider.get(), apiUserDetailsMapperProvider.get(), apiUserInfoMapperProvider.get(), apiPasswordDataMapperProvider.get(), userDaoProvider.get(), gsonProvider.get(), clientKeyMapperProvider.get(), encryptionServicesProvider.get());
  }

  /**
   * Static creation route; arguments pass straight to the constructor in the same order.
   */
  public static UserRepositoryFactory create(Provider<Scheduler> schedulerProvider, Provider<Scheduler> domainSchedulerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RestApi> restApiProvider,
      Provider<ApiClientTokenMapper> apiClientTokenMapperProvider,
      Provider<ApiUserDetailsMapper> apiUserDetailsMapperProvider,
      Provider<ApiUserInfoMapper> apiUserInfoMapperProvider,
      Provider<ApiPasswordDataMapper> apiPasswordDataMapperProvider,
      Provider<UserDao> userDaoProvider, Provider<Gson> gsonProvider,
      Provider<ClientKeyMapper> clientKeyMapperProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    // Each call returns a new factory; factories share nothing with one another but the
    // getInstance they all reach.
    return new UserRepositoryFactory(schedulerProvider, domainSchedulerProvider, userRepositoryProvider, restApiProvider, apiClientTokenMapperProvider, apiUserDetailsMapperProvider, apiUserInfoMapperProvider, apiPasswordDataMapperProvider, userDaoProvider, gsonProvider, clientKeyMapperProvider, encryptionServicesProvider);
  }

  /**
   * For callers with resolved values: scheduler must come before domainScheduler, because only
   * their positions tell them apart. The remaining order mirrors UserProvider.getInstance.
   */
  public static UserContract providesUserProvider(Scheduler scheduler,
      Scheduler domainScheduler, UserRepository userRepository, RestApi restApi,
      ApiClientTokenMapper apiClientTokenMapper, ApiUserDetailsMapper apiUserDetailsMapper,
      ApiUserInfoMapper apiUserInfoMapper, ApiPasswordDataMapper apiPasswordDataMapper,
      UserDao userDao, Gson gson, ClientKeyMapper clientKeyMapper,
      EncryptionServices encryptionServices) {
    // checkNotNullFromProvides returns the instance unchanged, or throws a NullPointerException
    // when getInstance gives null, so neither this method nor get() ever returns null.
    return Preconditions.checkNotNullFromProvides(UserProvider.Companion.getInstance(scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
  }
}
