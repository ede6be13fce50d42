package app.journey.nav;

import app.fares.mapper.CaltaLiaMapper;
import app.fares.mapper.FareViewDataMapper;

import app.fares.BasketManager;
import app.fares.FaresRepository;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.regions.domain.contract.ZoneContract;
import com.obvovik.core.util.ResourceUtil;

import e8.d_2;

import n8.x_2;

public final class JalviTorViewModelFactory implements d_2 {
    private final T8.a repositoryProvider;
    private final T8.a settingsProvider;
    private final T8.a mapperProvider;
    private final T8.a sourceProvider;
    private final T8.a resourceUtilProvider;
    private final T8.a cacheProvider;
    private final T8.a zoneContractProvider;
    private final T8.a appConfigUseCaseProvider;

    public JalviTorViewModelFactory(T8.a provider, T8.a provider2, T8.a provider3, T8.a provider4, T8.a provider5, T8.a provider6, T8.a provider7, T8.a provider8) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.mapperProvider = provider3;
        this.sourceProvider = provider4;
        this.resourceUtilProvider = provider5;
        this.cacheProvider = provider6;
        this.zoneContractProvider = provider7;
        this.appConfigUseCaseProvider = provider8;
    }

    public static JalviTorViewModelFactory create(T8.a provider, T8.a provider2, T8.a provider3, T8.a provider4, T8.a provider5, T8.a provider6, T8.a provider7, T8.a provider8) {
        return new JalviTorViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static FareBasketViewModel newInstance(x_2 scheduler, FaresRepository repository, BasketManager manager, CaltaLiaMapper mapper, ResourceUtil resourceUtil, FareViewDataMapper cache, ZoneContract zoneContract, AppConfigUseCase appConfig) {
        return new FareBasketViewModel(scheduler, repository, manager, mapper, resourceUtil, cache, zoneContract, appConfig);
    }

    @Override
    public FareBasketViewModel get() {
        return newInstance((x_2) this.repositoryProvider.get(), (FaresRepository) this.settingsProvider.get(), (BasketManager) this.mapperProvider.get(), (CaltaLiaMapper) this.sourceProvider.get(), (ResourceUtil) this.resourceUtilProvider.get(), (FareViewDataMapper) this.cacheProvider.get(), (ZoneContract) this.zoneContractProvider.get(), (AppConfigUseCase) this.appConfigUseCaseProvider.get());
    }
}
