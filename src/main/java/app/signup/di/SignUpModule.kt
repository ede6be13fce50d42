/*
 * Supplies the sign-up flow's Dagger bindings. The app config and user contracts come from
 * provider getInstance calls, and the view model comes from a factory that wraps the scheduler and
 * the SignUpInteractor. Dagger resolves that chain itself, building the factory before the view
 * model that depends on it. All four provider methods carry the @SignUpFlowScopes annotation.
 */
package app.signup.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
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
import com.obvovik.user.signupflow.signup.ui.SignUpViewModel
import com.google.gson.Gson
import app.signup.SignUpInteractor
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import signup.viewmodel.SignUpViewModelFactory

@Module
abstract class SignUpModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        @SignUpFlowScopes
        fun provideAppConfig(
            scheduler: Scheduler,
            apiAppConfigMapper: ApiAppConfigMapper,
            restApi: RestApi
        ): AppConfigContract {
            // Construction is left to AppConfigProvider.getInstance; this method only passes along
            // the scheduler, mapper and REST API taken from the graph.
            return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
        }

        @Provides
        @SignUpFlowScopes
        @JvmStatic
        fun provideUser(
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
            // Arguments are passed by position. Because scheduler and domainScheduler share the
            // Scheduler type, swapping them here would still compile.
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

        @Provides
        @JvmStatic
        @SignUpFlowScopes
        fun provideSignUpViewModelFactory(
            scheduler: Scheduler,
            signUpUseCase: SignUpInteractor
        ): SignUpViewModelFactory {
            return SignUpViewModelFactory(
                scheduler,
                signUpUseCase,
            )
        }

        @Provides
        @JvmStatic
        @SignUpFlowScopes
        fun provideSignUpViewModel(factory: SignUpViewModelFactory, activity: AppCompatActivity): SignUpViewModel {
            // ViewModelProviders.of(activity, factory) returns the SignUpViewModel this activity
            // already holds, if there is one, and only otherwise asks the factory to create it, so
            // the same view model outlives configuration changes.
            return ViewModelProviders.of(activity, factory).get(SignUpViewModel::class.java)
        }
    }
}
