/*
 * Static factory that assembles a UserContract from two RxJava schedulers, a UserRepository, the
 * RestApi, four API mappers, the UserDao, Gson, a ClientKeyMapper and EncryptionServices, all
 * forwarded in this order to UserViewModelProviders.createUserContract.
 * DaggerOnBoardingComponent.userContract() calls it with a new repository and new mappers each
 * time, while the DAO comes from a cached provider. Both schedulers have the same type, so
 * swapping the network and domain arguments would still compile.
 */
package app.onboarding.di;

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

    public static UserContract create(Scheduler networkScheduler,
                                      Scheduler domainScheduler,
                                      UserRepository userRepository,
                                      RestApi restApi,
                                      ApiClientTokenMapper apiClientTokenMapper,
                                      ApiUserDetailsMapper userDetailsMapper,
                                      ApiUserInfoMapper userInfoMapper,
                                      ApiPasswordDataMapper passwordDataMapper,
                                      UserDao userDao,
                                      Gson gson,
                                      ClientKeyMapper clientKeyMapper,
                                      EncryptionServices encryptionServices) {
        // A null result raises NullPointerException here, before it can reach the
        // UserSessionManager and UserUseCase that consume it.
        return Preconditions
                .checkNotNullFromProvides(UserViewModelProviders
                        .createUserContract(networkScheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, userDetailsMapper, userInfoMapper, passwordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
    }
}
