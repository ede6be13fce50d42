/*
 * Builds the checkout screen's objects from collaborators the caller passes in, and holds no state
 * of its own. createCheckoutFactory packs thirteen collaborators into the checkout view-model
 * factory. provideCheckoutViewModel then hands that factory to ViewModelProviders, which ties the
 * CheckoutViewModel to the given activity. The contract providers forward their arguments to each
 * provider's getInstance and return the result as the contract interface. The factory must exist
 * before the view model is requested, since provideCheckoutViewModel takes it as input.
 */
package app.checkout.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.auth3.CheckoutViewModel
import checkout.CheckoutViewModelFactory as ViewModelFactory2
import app.checkout.usecase.CheckoutUseCase
import app.checkout.usecase.PromoCodeUseCase
import app.di.user.GuestUserUseCase
import app.di.user.UserUseCase
import app.fares.BasketManager
import app.login2.UserLoginFactory
import app.session.UserSessionManager
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper
import com.obvovik.core.payment.data.provider.PaymentProvider
import com.obvovik.core.payment.domain.contract.PaymentContract
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper
import com.obvovik.core.user.data.provider.UserProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.google.gson.Gson
import fares.mapping.FareMapper
import mapper.ClientTokenMapper
import io.reactivex.Scheduler

/**
 * Declared abstract and given only a companion, so it cannot be instantiated directly and is used
 * only through its companion functions.
 */
abstract class CheckoutDependencies {
    companion object {

        /**
         * Parameter names such as fareUseCase or authenticationUseCase do not match their types
         * (BasketManager, UserSessionManager), and the values reach the factory only by position,
         * so this order must stay in step with the factory constructor.
         */
        @JvmStatic
        fun createCheckoutFactory(
            scheduler: Scheduler,
            userUseCase: UserUseCase,
            clientTokenViewDataMapper: ClientTokenMapper,
            authenticationUseCase: UserSessionManager,
            fareUseCase: BasketManager,
            fareViewDataMapper: FareMapper,
            paymentUseCase: CheckoutUseCase,
            guestUserUseCase: GuestUserUseCase,
            userAuthenticationViewDataMapper: UserLoginFactory,
            alertUseCase: AlertUseCase,
            appConfigUseCase: AppConfigUseCase,
            saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
            promoCodeUseCase: PromoCodeUseCase,
        ): ViewModelFactory2 {
            return ViewModelFactory2(
                scheduler,
                userUseCase,
                clientTokenViewDataMapper,
                authenticationUseCase,
                fareUseCase,
                fareViewDataMapper,
                paymentUseCase,
                guestUserUseCase,
                userAuthenticationViewDataMapper,
                alertUseCase,
                appConfigUseCase,
                saveCurrentZoneUseCase,
                promoCodeUseCase,
            )
        }

        /**
         * Within one activity, repeated calls return the same CheckoutViewModel, held in the
         * activity's ViewModelStore, so the factory is used only when none exists yet and the
         * instance survives configuration changes.
         */
        @JvmStatic
        fun provideCheckoutViewModel(
            factory: ViewModelFactory2,
            activity: AppCompatActivity,
        ): CheckoutViewModel {
            return ViewModelProviders.of(activity, factory).get(
                CheckoutViewModel::class.java,
            )
        }

        /**
         * Returns whatever AppConfigProvider.getInstance gives for these arguments, typed as
         * AppConfigContract so callers see only the contract.
         */
        @JvmStatic
        fun provideAppConfigContract(
            scheduler: Scheduler,
            apiAppConfigMapper: ApiAppConfigMapper,
            restApi: RestApi
        ): AppConfigContract {
            return AppConfigProvider.getInstance(
                scheduler,
                apiAppConfigMapper,
                restApi
            )
        }

        fun provideUserAuthenticationMapper(): UserLoginFactory {
            return UserLoginFactory()
        }

        /**
         * scheduler and domainScheduler share one type, so swapping them still compiles; they must
         * be passed to getInstance in the same order it declares.
         */
        @JvmStatic
        fun providePaymentContract(
            scheduler: Scheduler,
            domainScheduler: Scheduler,
            dateTimeUtil: DateTimeUtil,
            apiTicketOrderMapper: ApiTicketOrderMapper,
            restApi: RestApi
        ): PaymentContract {
            return PaymentProvider.getInstance(
                scheduler,
                domainScheduler,
                dateTimeUtil,
                apiTicketOrderMapper,
                restApi
            )
        }

        /**
         * Each call builds a new FareMapper from the given resource and date-time helpers.
         */
        @JvmStatic
        fun provideFareViewDataMapper(
            resourceUtil: ResourceUtil,
            dateTimeUtil: DateTimeUtil,
        ): FareMapper {
            return FareMapper(
                resourceUtil,
                dateTimeUtil,
            )
        }

        /**
         * Twelve arguments, including two of type Scheduler, go to UserProvider.getInstance by
         * position, so reordering them here or there changes which scheduler each role gets
         * without any compile error.
         */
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
            encryptionServices: EncryptionServices,
        ): UserContract {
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
