package user

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper
import com.obvovik.core.user.data.provider.UserProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserContract
import com.google.gson.Gson
import io.reactivex.Scheduler

/**
 * The maintenance graph's user module: builds the user contract.
 */
class UserModule {

    fun providesUserProvider(scheduler: Scheduler,
                             domainScheduler: Scheduler,
                             userRepository: UserRepository,
                             restApi: RestApi,
                             apiClientTokenMapper: ApiClientTokenMapper,
                             apiUserDetailsMapper: ApiUserDetailsMapper,
                             apiUserInfoMapper: ApiUserInfoMapper,
                             apiPasswordDataMapper: ApiPasswordDataMapper,
                             userDao: UserDao,
                             gson: Gson,
                             clientKeyMapper: ClientKeyMapper,
                             encryptionServices: EncryptionServices
    ): @JvmSuppressWildcards UserContract {
        return UserProvider.getInstance(scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper,
                apiUserInfoMapper, apiPasswordDataMapper, userDao, gson,clientKeyMapper, encryptionServices)
    }
}
