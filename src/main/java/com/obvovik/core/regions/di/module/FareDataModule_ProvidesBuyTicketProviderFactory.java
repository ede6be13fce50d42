/*
 * Supplies the BuyTicketContract binding by calling FareDataModule.providesBuyTicketProvider
 * rather than a constructor. It holds the module instance plus seven providers. get() resolves
 * every provider and hands the values and the module to the static providesBuyTicketProvider,
 * which invokes the module method and rejects a null result. The module method, not this class,
 * decides which object implements the contract, and get() calls that method again each time.
 */
package com.obvovik.core.regions.di.module;

import javax.inject.Provider;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.domain.contract.BuyTicketContract;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FareDataModule_ProvidesBuyTicketProviderFactory implements Factory<BuyTicketContract> {
    /**
     * Module whose providesBuyTicketProvider method builds the contract. It is fixed at
     * construction and shared by every get() call.
     */
    private final FareDataModule module;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * Second Scheduler provider. It differs from schedulerProvider only by position, so the
     * argument order must match the module method's parameters exactly.
     */
    private final Provider<Scheduler> domainSchedulerProvider;

    private final Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider;

    private final Provider<ApiFaresDataMapper> apiFaresDataMapperProvider;

    private final Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider;

    private final Provider<RestApi> restApiProvider;

    private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

    public FareDataModule_ProvidesBuyTicketProviderFactory(FareDataModule module,
                                                           Provider<Scheduler> schedulerProvider,
                                                           Provider<Scheduler> domainSchedulerProvider,
                                                           Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                           Provider<ApiFaresDataMapper> apiFaresDataMapperProvider,
                                                           Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider,
                                                           Provider<RestApi> restApiProvider,
                                                           Provider<AppConfigUseCase> appConfigUseCaseProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.domainSchedulerProvider = domainSchedulerProvider;
        this.apiRegionsDataMapperProvider = apiRegionsDataMapperProvider;
        this.apiFaresDataMapperProvider = apiFaresDataMapperProvider;
        this.apiPassengerTypeDataMapperProvider = apiPassengerTypeDataMapperProvider;
        this.restApiProvider = restApiProvider;
        this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    }

    /**
     * Static creator used in place of the constructor. It stores the module and the providers
     * without resolving any of them.
     */
    public static FareDataModule_ProvidesBuyTicketProviderFactory create(FareDataModule module,
                                                                         Provider<Scheduler> schedulerProvider,
                                                                         Provider<Scheduler> domainSchedulerProvider,
                                                                         Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                                         Provider<ApiFaresDataMapper> apiFaresDataMapperProvider,
                                                                         Provider<ApiPassengerTypeDataMapper> apiPassengerTypeDataMapperProvider,
                                                                         Provider<RestApi> restApiProvider,
                                                                         Provider<AppConfigUseCase> appConfigUseCaseProvider) {
        return new FareDataModule_ProvidesBuyTicketProviderFactory(module, schedulerProvider, domainSchedulerProvider, apiRegionsDataMapperProvider, apiFaresDataMapperProvider, apiPassengerTypeDataMapperProvider, restApiProvider, appConfigUseCaseProvider);
    }

    /**
     * Static form of the binding. It takes the module and values that are already resolved, so it
     * can be called without any providers. The module is dereferenced directly, so a null module
     * fails at once.
     */
    public static BuyTicketContract providesBuyTicketProvider(FareDataModule instance,
                                                              Scheduler scheduler, Scheduler domainScheduler,
                                                              ApiRegionsDataMapper apiRegionsDataMapper,
                                                              ApiFaresDataMapper apiFaresDataMapper,
                                                              ApiPassengerTypeDataMapper apiPassengerTypeDataMapper,
                                                              RestApi restApi, AppConfigUseCase appConfigUseCase) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null contract never reaches an injection site. A non-null value is returned
        // unchanged.
        return Preconditions.checkNotNullFromProvides(instance.providesBuyTicketProvider(scheduler, domainScheduler,
                apiRegionsDataMapper, apiFaresDataMapper, apiPassengerTypeDataMapper, restApi,
                appConfigUseCase));
    }

    @Override
    public BuyTicketContract get() {
        // Each provider is resolved again on every call and passed in the order the module method
        // declares: the schedulers first, then the three mappers, the REST API and the app config
        // use case.
        return providesBuyTicketProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(),
                apiRegionsDataMapperProvider.get(), apiFaresDataMapperProvider.get(),
                apiPassengerTypeDataMapperProvider.get(), restApiProvider.get(),
                appConfigUseCaseProvider.get());
    }
}
