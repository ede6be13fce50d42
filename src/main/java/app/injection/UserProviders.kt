/*
 * Provides the user contract, the sign-up view model factory and the sign-up view model. Each is a
 * function on a companion object marked @JvmStatic, so Java code can call it as a static method
 * without an instance of the abstract class. The factory made from a scheduler and the social
 * sign-up use case is the input the view model function needs. So any wiring that uses these must
 * produce the factory before it asks for the view model.
 */
package app.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.signup.usecase.SocialSignUpUseCase
import app.signup.viewmodel.SignUpViewModel
import app.signup.viewmodel.SignUpViewModelFactory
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

abstract class UserProviders {

    companion object {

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
        ): UserContract {
            // Passes all twelve dependencies unchanged, in the same order they are declared, to
            // UserProvider.getInstance, and returns its result as the contract type.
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

        @JvmStatic
        fun provideSignUpConfirmViewModel(factory: SignUpViewModelFactory, activity: AppCompatActivity): SignUpViewModel {
            // The provider is scoped to the activity, so repeated calls while that activity lives
            // return the same SignUpViewModel, and the factory is only used when none exists yet.
            return ViewModelProviders.of(activity, factory).get(SignUpViewModel::class.java)
        }

        @JvmStatic
        fun provideSignUpConfirmFactory(scheduler: Scheduler, signUpConfirmUseCase: SocialSignUpUseCase): SignUpViewModelFactory {
            // Every call builds a new factory, and keeping one view model across configuration
            // changes comes from the activity-scoped provider, not from this function.
            return SignUpViewModelFactory(scheduler, signUpConfirmUseCase)
        }
    }
}
