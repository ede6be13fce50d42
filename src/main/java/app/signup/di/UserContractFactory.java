/*
 * Builds a UserContract by forwarding twelve collaborators unchanged to SignUpModule.provideUser,
 * then rejects a null result. Because the class is abstract, it is used only through its static
 * create, which DaggerSignUpComponent calls each time a user contract is needed, so nothing is
 * cached here.
 */
package app.signup.di;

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
   * Argument order must match SignUpModule.provideUser. Both schedulers share the type Scheduler,
   * network first and domain second, so swapping them still compiles but changes which scheduler
   * does what.
   */
  public static UserContract create(Scheduler networkScheduler, Scheduler domainScheduler,
      UserRepository userRepository, RestApi restApi, ApiClientTokenMapper tokenMapper,
      ApiUserDetailsMapper detailsMapper, ApiUserInfoMapper userInfoMapper,
      ApiPasswordDataMapper passwordDataMapper, UserDao userDao, Gson gson,
      ClientKeyMapper clientKeyMapper, EncryptionServices encryptionService) {
    // A null from provideUser becomes an exception here rather than surfacing later in the sign-up
    // flow.
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideUser(networkScheduler, domainScheduler, userRepository, restApi, tokenMapper, detailsMapper, userInfoMapper, passwordDataMapper, userDao, gson, clientKeyMapper, encryptionService));
  }
}
