package app.user.di;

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

/**
 * Factory for the user contract provided by UserModule2.
 */
public abstract class UserContractModule implements Factory {
    /**
     * Provide user contract user contract.
     *
     * @param networkScheduler the network scheduler
     * @param domainScheduler  the domain scheduler
     * @param userRepository   the user repository
     * @param networkApi       the network api
     * @param clientTokenMapper        the client token mapper
     * @param apiUserDetailsMapper     the api user details mapper
     * @param apiUserInfoMapper        the api user info mapper
     * @param apiPasswordDataMapper    the api password data mapper
     * @param databaseApi              the database api
     * @param gson                   the gson
     * @param clientKeyMapper        the client key mapper
     * @param encryptionServices     the encryption services
     * @return the user contract
     */
    public static UserContract provideUserContract(
        Scheduler networkScheduler,
        Scheduler domainScheduler,
        UserRepository userRepository,
        RestApi networkApi,
        ApiClientTokenMapper clientTokenMapper,
        ApiUserDetailsMapper apiUserDetailsMapper,
        ApiUserInfoMapper apiUserInfoMapper,
        ApiPasswordDataMapper apiPasswordDataMapper,
        UserDao databaseApi,
        Gson gson,
        ClientKeyMapper clientKeyMapper,
        EncryptionServices encryptionServices) {
        // Both schedulers have the same type, so the compiler cannot catch them being swapped. The
        // network scheduler must come first and the domain scheduler second, matching
        // DaggerAccountNotVerifiedComponent.userContract(). The remaining arguments pass through
        // unchanged in declaration order. A null contract from UserModule2 throws
        // NullPointerException here, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(UserModule2.createUserContract(
            networkScheduler, domainScheduler, userRepository, networkApi, clientTokenMapper,
            apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, databaseApi, gson,
            clientKeyMapper, encryptionServices));
    }
}
