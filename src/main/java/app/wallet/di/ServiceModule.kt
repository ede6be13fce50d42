/*
 * Builds the wallet's app-config and QR contracts from the scheduler, mappers, REST client and
 * user repository that callers pass in.
 */
package app.wallet.di

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.qr.data.provider.QrProvider
import com.obvovik.core.qr.domain.contract.QrContract
import com.obvovik.core.user.data.repository.UserRepository
import io.reactivex.Scheduler

class ServiceModule {
    /**
     * The config comes from AppConfigProvider.getInstance rather than a constructor call, so what
     * this returns depends on that provider.
     */
    fun provideAppConfig(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract = AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)

    /**
     * Each call builds a new QrProvider from the arguments given.
     */
    fun provideQrContract(userRepository: UserRepository, restApi: RestApi, clientKeyMapper: ClientKeyMapper, scheduler: Scheduler): QrContract =
        QrProvider(userRepository, restApi, clientKeyMapper, scheduler)
}
