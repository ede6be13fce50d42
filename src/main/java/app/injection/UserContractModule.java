/*
 * Static bridge that builds the user contract by passing all twelve dependencies, unchanged and in
 * the same order, to UserProviders and refusing a null result.
 */
package app.injection;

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

public abstract class UserContractModule implements Factory {
    /**
     * Arguments are forwarded purely by position; the sign-up component passes its network
     * scheduler in the first slot and its domain scheduler in the second, despite the parameter
     * names here.
     */
    public static UserContract provideUserContract(final Scheduler backgroundScheduler,
                                                   final Scheduler uiScheduler, final UserRepository userRepository,
                                                   final RestApi restApi, final ApiClientTokenMapper apiClientTokenMapper,
                                                   final ApiUserDetailsMapper apiUserDetailsMapper,
                                                   final ApiUserInfoMapper apiUserInfoMapper,
                                                   final ApiPasswordDataMapper apiPasswordDataMapper,
                                                   final UserDao userDao, final Gson gson, final ClientKeyMapper clientKeyMapper,
                                                   final EncryptionServices encryptionServices) {
        // checkNotNullFromProvides throws NullPointerException if UserProviders returns null, so
        // callers never receive a null contract and failures surface here rather than later in the
        // use case.
        return Preconditions.checkNotNullFromProvides(UserProviders.provideUserContract(backgroundScheduler, uiScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
    }
}
