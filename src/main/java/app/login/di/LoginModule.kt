/*
 * Supplies the login screen's Dagger bindings: a view-model factory built from a scheduler,
 * session manager, login factory and resource helper; the activity-scoped view model that factory
 * produces; and a UserContract obtained from UserProvider with repository, API, mappers, DAO, Gson
 * and encryption services. The provider methods live in the companion object as static functions,
 * so Dagger calls them without ever creating a module instance.
 */
package app.login.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import app.login2.UserLoginFactory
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
import com.obvovik.core.util.ResourceUtil
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
abstract class LoginModule() {
    companion object {
        /**
         * Returns the LoginViewModel held by the activity's ViewModelStore, and the factory is
         * used only when none exists yet. Repeated injections in the same activity, including
         * after a configuration change, therefore share one instance. The component needs an
         * AppCompatActivity binding for this to resolve.
         */
        @Provides
        @JvmStatic
        fun provideLoginViewModel(
            factory: LoginViewModelFactory,
            activity: AppCompatActivity
        ): LoginViewModel =
            ViewModelProviders.of(activity, factory).get(LoginViewModel::class.java)

        @Provides
        @JvmStatic
        fun provideLoginFactory(
            scheduler: Scheduler,
            userAuthenticationUseCase: UserSessionManager,
            userAuthenticationViewDataMapper: UserLoginFactory,
            resourceUtil: ResourceUtil
        ): LoginViewModelFactory {
            // Named arguments pin each dependency to its constructor slot, so UserSessionManager
            // goes to userAuthenticationUseCase and UserLoginFactory to
            // userAuthenticationViewDataMapper.
            return LoginViewModelFactory(
                scheduler = scheduler,
                userAuthenticationUseCase = userAuthenticationUseCase,
                userAuthenticationViewDataMapper = userAuthenticationViewDataMapper,
                resourceUtil = resourceUtil
            )
        }

        /**
         * scheduler and domainScheduler are both unqualified Scheduler, so Dagger passes the same
         * binding to each. The arguments are positional, and swapping those two would still
         * compile.
         */
        @JvmStatic
        @Provides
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
        ): UserContract {
            // This method has no scope annotation, so Dagger calls it again for every UserContract
            // request and returns whatever getInstance yields each time.
            return UserProvider.getInstance(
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
}
