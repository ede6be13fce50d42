/*
 * Static factory helpers, exposed to Java through @JvmStatic, that assemble the splash screen's
 * view-model chain. createUserContract builds a UserContract from schedulers, repository, REST
 * API, mappers, DAO, Gson and encryption services. createViewModelFactory wraps a scheduler, the
 * session manager and a UserUseCase in a SplashViewModelFactory. createViewModel hands that
 * factory to the activity-scoped ViewModelProviders to get a SplashViewModel. The class is
 * abstract and has only companion members, so callers use it without an instance.
 */
package app.onboarding.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.di.user.UserUseCase
import app.onboarding.di2.SplashViewModel
import app.onboarding.di2.SplashViewModelFactory
import app.session.UserSessionManager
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

abstract class UserViewModelProviders {
    companion object {
        /**
         * The provider is scoped to the activity, so it returns the SplashViewModel already held
         * for that activity if there is one, and calls the factory only when none exists.
         */
        @JvmStatic
        fun createViewModel(factory: SplashViewModelFactory, activity: AppCompatActivity) =
            ViewModelProviders.of(activity, factory).get(SplashViewModel::class.java)

        /**
         * The arguments go to the factory constructor by position, so they must stay in the order
         * the constructor declares.
         */
        @JvmStatic
        fun createViewModelFactory(
            scheduler: Scheduler,
            userAuthenticationUseCase: UserSessionManager,
            userUseCase: UserUseCase
        ) = SplashViewModelFactory(scheduler, userAuthenticationUseCase, userUseCase)

        /**
         * All twelve arguments go to UserProvider.getInstance by position. scheduler and
         * domainScheduler share the Scheduler type, so swapping them in either list would still
         * compile but would hand each scheduler the other's role.
         */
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
            scheduler,
            domainScheduler,
            userRepository,
            restApi,
            apiClientTokenMapper,
            apiUserDetailsMapper,
            apiUserInfoMapper,
            apiPasswordDataMapper,
            userDao,
            gson,
            clientKeyMapper,
            encryptionServices
        )
    }
}
