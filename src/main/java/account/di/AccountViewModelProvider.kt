/*
 * Supplies the account component with its view model, the factory that builds it and a user
 * contract, each made from dependencies passed in by the caller. createViewModel takes an
 * AccountViewModelFactory, such as the one createViewModelFactory returns, and resolves the view
 * model through the fragment's view model store. provideUserContract builds nothing itself and
 * hands all its dependencies to UserProvider.getInstance. The fragment given to the constructor is
 * the only state the class holds.
 */
package account.di

import androidx.lifecycle.ViewModelProviders
import app.account.AccountViewModel
import app.account.AccountViewModelFactory
import app.di.user.UserUseCase
import app.session.UserSessionManager
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper
import com.obvovik.core.user.data.provider.UserProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.user.accountflow.AccountFragment
import com.google.gson.Gson
import mapper.ClientTokenMapper
import mapper.UserMapper
import io.reactivex.Scheduler

/**
 * The wrapped fragment is the scope owner for createViewModel, so view models it returns live as
 * long as this fragment's view model store.
 */
class AccountViewModelProvider(private val fragment: AccountFragment) {
    fun createViewModel(
        factory: AccountViewModelFactory
    ): AccountViewModel {
        // ViewModelProviders.of keys the instance by class in the fragment's store, so repeated
        // calls while that store lives return the existing AccountViewModel and the factory only
        // runs for the first creation.
        return ViewModelProviders.of(fragment, factory).get(AccountViewModel::class.java)
    }

    fun createViewModelFactory(
        scheduler: Scheduler,
        userAuthenticationUseCase: UserSessionManager,
        userUseCase: UserUseCase,
        userDetailsViewDataMapper: UserMapper,
        clientTokenViewDataMapper: ClientTokenMapper,
        saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
        appConfigUseCase: AppConfigUseCase
    ): AccountViewModelFactory {
        // Each argument is passed positionally in the order the parameters are declared, with
        // userAuthenticationUseCase being the UserSessionManager.
        return AccountViewModelFactory(
            scheduler,
            userAuthenticationUseCase,
            userUseCase,
            userDetailsViewDataMapper,
            clientTokenViewDataMapper,
            saveCurrentZoneUseCase,
            appConfigUseCase
        )
    }

    fun provideUserContract(scheduler: Scheduler, domainScheduler: Scheduler,  userRepository: UserRepository,  restApi: RestApi, apiClientTokenMapper: ApiClientTokenMapper, apiUserDetailsMapper: ApiUserDetailsMapper, apiUserInfoMapper: ApiUserInfoMapper, apiPasswordDataMapper: ApiPasswordDataMapper, userDao: UserDao, gson: Gson, clientKeyMapper: ClientKeyMapper, encryptionServices: EncryptionServices): UserContract {
         // scheduler and domainScheduler share the Scheduler type, so passing them in the other
         // order would still compile; they are forwarded in this order to getInstance.
         return UserProvider.getInstance(scheduler, domainScheduler, userRepository, restApi, apiClientTokenMapper, apiUserDetailsMapper, apiUserInfoMapper, apiPasswordDataMapper, userDao, gson, clientKeyMapper, encryptionServices)
    }
}
