/*
 * Static bridge that assembles the user contract by forwarding the schedulers, repository, REST
 * API, four API mappers, user DAO, Gson, client-key mapper and encryption services to
 * LoginModule.provideUserContract. The result is null-checked, so a null from the module method
 * fails here rather than later at the caller. Its only shown caller,
 * DaggerLoginComponent.userContract, passes a fresh repository and fresh mappers on each call but
 * the component's shared UserDao.
 */
package app.login.di;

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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class UserContractFactory implements Factory<UserContract> {
  /**
   * Both scheduler parameters are Scheduler, so the compiler cannot catch them being swapped. Callers
   * pass the network scheduler first and the domain scheduler second, and must keep that order.
   */
  public static UserContract provideUserContract(Scheduler networkScheduler,
      Scheduler domainScheduler, UserRepository userRepository, RestApi restApi,
      ApiClientTokenMapper clientTokenMapper, ApiUserDetailsMapper userDetailsMapper,
      ApiUserInfoMapper userInfoMapper, ApiPasswordDataMapper passwordDataMapper,
      UserDao userDao, Gson gson, ClientKeyMapper clientKeyMapper,
      EncryptionServices encryptionServices) {
    return Preconditions.checkNotNullFromProvides(LoginModule.provideUserContract(networkScheduler, domainScheduler, userRepository, restApi, clientTokenMapper, userDetailsMapper, userInfoMapper, passwordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
  }
}
