/*
 * Builds a JalviTorViewModel from eight injected providers. get reads each provider once, casts
 * the results to the constructor's parameter types and passes them to newInstance, so every get
 * call returns a new view model. create and the constructor only store the providers. newInstance
 * can also be called directly with dependencies that are already built.
 */
package app.journey.nav;

import app.fares.mapper.CaltaLiaMapper;
import app.fares.mapper.FareViewDataMapper;

import app.fares.BasketManager;
import app.fares.FaresRepository;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class JalviTorViewModelFactory implements Factory {
    /**
     * get casts this provider's value to Scheduler, settingsProvider's to FaresRepository,
     * mapperProvider's to BasketManager, sourceProvider's to CaltaLiaMapper and cacheProvider's to
     * FareViewDataMapper.
     */
    private final Provider repositoryProvider;
    private final Provider settingsProvider;
    private final Provider mapperProvider;
    private final Provider sourceProvider;
    private final Provider resourceUtilProvider;
    private final Provider cacheProvider;
    private final Provider zoneContractProvider;
    private final Provider appConfigUseCaseProvider;

    /**
     * Providers are stored by position, so callers must pass them in the order of newInstance's
     * parameters, from scheduler first to app config last. A provider passed out of order fails
     * with ClassCastException only when get runs.
     */
    public JalviTorViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.mapperProvider = provider3;
        this.sourceProvider = provider4;
        this.resourceUtilProvider = provider5;
        this.cacheProvider = provider6;
        this.zoneContractProvider = provider7;
        this.appConfigUseCaseProvider = provider8;
    }

    public static JalviTorViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new JalviTorViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static JalviTorViewModel newInstance(Scheduler scheduler, FaresRepository repository, BasketManager manager, CaltaLiaMapper mapper, ResourceUtil resourceUtil, FareViewDataMapper cache, ZoneContract zoneContract, AppConfigUseCase appConfig) {
        return new JalviTorViewModel(scheduler, repository, manager, mapper, resourceUtil, cache, zoneContract, appConfig);
    }

    @Override
    public JalviTorViewModel get() {
        return newInstance((Scheduler) this.repositoryProvider.get(), (FaresRepository) this.settingsProvider.get(), (BasketManager) this.mapperProvider.get(), (CaltaLiaMapper) this.sourceProvider.get(), (ResourceUtil) this.resourceUtilProvider.get(), (FareViewDataMapper) this.cacheProvider.get(), (ZoneContract) this.zoneContractProvider.get(), (AppConfigUseCase) this.appConfigUseCaseProvider.get());
    }
}
