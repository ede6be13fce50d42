/*
 * Dagger module whose static providers build the user-authentication chain: a view model factory
 * from a scheduler and UserSessionManager, then a UserAuthViewModel fetched through
 * ViewModelProviders so it is tied to the supplied activity. Another provider hands out the
 * UserContract from UserProvider.getInstance, passing along the repository, REST API, mappers,
 * DAO, Gson and encryption services it takes.
 */
package app.user.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.session.UserSessionManager
import app.userauth.UserAuthViewModel
import app.userauth.UserAuthViewModelFactory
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
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
abstract class UserModule2 {
    
    companion object {
        /**
         * ViewModelProviders returns the view model already stored for this activity when there is
         * one, so the factory is only used on first creation.
         */
        @Provides
        @JvmStatic
        fun provideUserViewModel(
            factory: UserAuthViewModelFactory,
            activity: AppCompatActivity
        ): UserAuthViewModel = ViewModelProviders.of(activity, factory).get(UserAuthViewModel::class.java)

        @Provides
        @JvmStatic
        fun createUserViewModelFactory(
            scheduler: Scheduler,
            userAuthenticationUseCase: UserSessionManager
        ): UserAuthViewModelFactory =
            UserAuthViewModelFactory(scheduler, userAuthenticationUseCase)

        /**
         * scheduler and domainScheduler are both unqualified Scheduler parameters, so Dagger fills
         * them from the same binding.
         */
        @Provides
        @JvmStatic
        fun createUserContract(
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
            scheduler, domainScheduler, userRepository, restApi,
            apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices
        )

    }
}
