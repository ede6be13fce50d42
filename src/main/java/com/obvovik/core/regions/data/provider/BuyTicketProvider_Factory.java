/*
 * Assembles BuyTicketProvider instances for Dagger from seven providers: two schedulers, mappers
 * for regions, fares and passenger types, the REST API and the app config use case. The providers
 * are captured once, by the constructor or by create(). Each get() resolves every provider and
 * forwards the values to newInstance, which calls the BuyTicketProvider constructor. Nothing is
 * cached here, so each get() returns a new BuyTicketProvider.
 */
package com.obvovik.core.regions.data.provider;

import javax.inject.Provider;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class BuyTicketProvider_Factory implements Factory<BuyTicketProvider> {
    /**
     * This provider and domainSchedulerProvider share the Scheduler type, so only their position
     * tells them apart. Swapping them would still compile but would hand each scheduler to the
     * wrong constructor parameter.
     */
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> domainSchedulerProvider;

    private final Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider;

    private final Provider<ApiFaresDataMapper> apiFaresDataMapperProvider;

    private final Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider;

    private final Provider<RestApi> restApiProvider;

    private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

    public BuyTicketProvider_Factory(Provider<Scheduler> schedulerProvider,
                                     Provider<Scheduler> domainSchedulerProvider,
                                     Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                     Provider<ApiFaresDataMapper> apiFaresDataMapperProvider,
                                     Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider,
                                     Provider<RestApi> restApiProvider,
                                     Provider<AppConfigUseCase> appConfigUseCaseProvider) {
        this.schedulerProvider = schedulerProvider;
        this.domainSchedulerProvider = domainSchedulerProvider;
        this.apiRegionsDataMapperProvider = apiRegionsDataMapperProvider;
        this.apiFaresDataMapperProvider = apiFaresDataMapperProvider;
        this.apiPassengerTypeDataMapperProvider = apiPassengerTypeDataMapperProvider;
        this.restApiProvider = restApiProvider;
        this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    }

    /**
     * Static creator that stores the seven providers without resolving any of them. Its argument
     * order is the same as the constructor's.
     */
    public static BuyTicketProvider_Factory create(Provider<Scheduler> schedulerProvider,
                                                   Provider<Scheduler> domainSchedulerProvider,
                                                   Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                   Provider<ApiFaresDataMapper> apiFaresDataMapperProvider,
                                                   Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider,
                                                   Provider<RestApi> restApiProvider,
                                                   Provider<AppConfigUseCase> appConfigUseCaseProvider) {
        return new BuyTicketProvider_Factory(schedulerProvider, domainSchedulerProvider, apiRegionsDataMapperProvider, apiFaresDataMapperProvider, apiPassengerTypeDataMapperProvider, restApiProvider, appConfigUseCaseProvider);
    }

    /**
     * Builds a BuyTicketProvider from values that are already resolved, without going through
     * providers. The argument order mirrors the constructor exactly.
     */
    public static BuyTicketProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
                                                ApiRegionsDataMapper apiRegionsDataMapper, ApiFaresDataMapper apiFaresDataMapper,
                                                ApiPassengerTypeDataMapper apiPassengerTypeDataMapper, RestApi restApi,
                                                AppConfigUseCase appConfigUseCase) {
        return new BuyTicketProvider(scheduler, domainScheduler, apiRegionsDataMapper, apiFaresDataMapper, apiPassengerTypeDataMapper, restApi, appConfigUseCase);
    }

    @Override
    public BuyTicketProvider get() {
        // Every provider is asked again on each call, in the same order as the constructor
        // parameters: both schedulers, the three mappers, the REST API, then the app config use
        // case.
        return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(),
                apiRegionsDataMapperProvider.get(), apiFaresDataMapperProvider.get(),
                apiPassengerTypeDataMapperProvider.get(), restApiProvider.get(),
                appConfigUseCaseProvider.get());
    }
}
