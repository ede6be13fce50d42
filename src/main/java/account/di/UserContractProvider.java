/*
 * Supplies the user contract by asking the parent AccountViewModelProvider to build it from the
 * given schedulers, repository, rest API, mappers, DAO, Gson and encryption services. A null
 * result is refused.
 */
package account.di;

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

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserContractProvider implements Factory {
    /**
     * The twelve arguments are handed on unchanged and in the same order. checkNotNullFromProvides
     * throws if the parent's provideUserContract returns null, so
     * DaggerAccountComponent.getUserContract never receives null.
     */
    public static UserContract provideUserContract(AccountViewModelProvider factory, Scheduler networkScheduler, Scheduler domainScheduler, UserRepository userRepository, RestApi restApi, ApiClientTokenMapper clientTokenMapper, ApiUserDetailsMapper apiUserDetailsMapper, ApiUserInfoMapper accountUserInfo, ApiPasswordDataMapper apiPasswordDataMapper, UserDao userDao, Gson gson, ClientKeyMapper clientKeyMapper, EncryptionServices encryptionServices) {
        return (UserContract) Preconditions.checkNotNullFromProvides(factory.provideUserContract(networkScheduler, domainScheduler, userRepository, restApi, clientTokenMapper, apiUserDetailsMapper, accountUserInfo, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
    }
}
