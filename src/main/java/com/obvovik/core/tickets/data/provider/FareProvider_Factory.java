/*
 * Dagger factory for FareProvider. The constructor and create store four providers. get resolves a
 * Scheduler, FareDao, FareRepositoryMapper and AppConfigUseCase, casts them and passes them to
 * newInstance, which constructs a new FareProvider per call.
 */
package com.obvovik.core.tickets.data.provider;

import javax.inject.Provider;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper;
import com.obvovik.core.tickets.persistence.tickets.FareDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class FareProvider_Factory implements Factory {
    /**
     * These are raw Provider fields, so their values are checked only by the casts in get, and a
     * mistyped binding fails there at runtime.
     */
    private final Provider schedulerProvider;
    private final Provider fareDaoProvider;
    private final Provider fareRepositoryMapperProvider;
    private final Provider appConfigUseCaseProvider;

    /**
     * The argument order is scheduler, fare DAO, mapper, then app config use case. It must match
     * create, newInstance and the FareProvider constructor.
     */
    public FareProvider_Factory(Provider schedulerProvider,
                                Provider fareDaoProvider,
                                Provider fareRepositoryMapperProvider,
                                Provider appConfigUseCaseProvider) {
        this.schedulerProvider = schedulerProvider;
        this.fareDaoProvider = fareDaoProvider;
        this.fareRepositoryMapperProvider = fareRepositoryMapperProvider;
        this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    }

    @Override
    public FareProvider get() {
        // Dependencies are fetched on every call, so whether two FareProvider objects share a
        // FareDao or use case depends on how those providers are bound.
        return newInstance((Scheduler) schedulerProvider.get(), (FareDao) fareDaoProvider.get(),
                (FareRepositoryMapper) fareRepositoryMapperProvider.get(),
                (AppConfigUseCase) appConfigUseCaseProvider.get());
    }

    public static FareProvider_Factory create(Provider schedulerProvider,
                                              Provider fareDaoProvider,
                                              Provider fareRepositoryMapperProvider,
                                              Provider appConfigUseCaseProvider) {
        return new FareProvider_Factory(schedulerProvider, fareDaoProvider,
                fareRepositoryMapperProvider, appConfigUseCaseProvider);
    }

    public static FareProvider newInstance(Scheduler scheduler, FareDao fareDao, FareRepositoryMapper fareRepositoryMapper, AppConfigUseCase appConfigUseCase) {
        return new FareProvider(scheduler, fareDao, fareRepositoryMapper, appConfigUseCase);
    }
}
