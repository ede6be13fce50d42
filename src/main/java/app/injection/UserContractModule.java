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

import n8.x_2;

public abstract class UserContractModule implements e8.d_2 {
    /**
     * Forwards all twelve arguments unchanged and in order to UserProviders.provideUserContract.
     * Its only caller passes the network scheduler as backgroundScheduler and the domain scheduler
     * as uiScheduler, so each parameter gets exactly that scheduler.
     */
    public static UserContract provideUserContract(final x_2 backgroundScheduler,
                                                   final x_2 uiScheduler, final UserRepository userRepository,
                                                   final RestApi restApi, final ApiClientTokenMapper apiClientTokenMapper,
                                                   final ApiUserDetailsMapper apiUserDetailsMapper,
                                                   final ApiUserInfoMapper apiUserInfoMapper,
                                                   final ApiPasswordDataMapper apiPasswordDataMapper,
                                                   final UserDao userDao, final Gson gson, final ClientKeyMapper clientKeyMapper,
                                                   final EncryptionServices encryptionServices) {
        return e8.g_2.f(UserProviders.provideUserContract(backgroundScheduler, uiScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices));
    }
}
