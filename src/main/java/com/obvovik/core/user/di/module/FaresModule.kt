/*
 * Builds the fares contract by passing a data-layer scheduler, the FareDao, a repository mapper
 * and the app-config use case to FareProvider.getInstance, and exposes the result only as
 * FaresContract.
 */
package com.obvovik.core.user.di.module

import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.di.scope.FeatureScope
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper
import com.obvovik.core.tickets.data.provider.FareProvider
import com.obvovik.core.tickets.domain.contract.FaresContract
import com.obvovik.core.tickets.persistence.tickets.FareDao
import io.reactivex.Scheduler

class FaresModule {

    @FeatureScope
    fun provideFareProvider(@ForData scheduler: Scheduler,
                            ticketDao: FareDao,
                            fareRepositoryMapper: FareRepositoryMapper,
                            appConfigUseCase: AppConfigUseCase): @JvmSuppressWildcards FaresContract {

        return FareProvider.getInstance(scheduler, ticketDao, fareRepositoryMapper, appConfigUseCase)

    }

}
