package app.checkout.di

import com.google.gson.Gson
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
import io.reactivex.Scheduler

/**
 * The application graph's user contract (UserProvider, a process-wide singleton).
 */
object JourneyModule {
    @JvmStatic
    fun provideUserContract(
        scheduler: Scheduler,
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
    ): UserContract = UserProvider.getInstance(
        scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper,
        apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson,
        clientKeyMapper, encryptionServices
    )
}
