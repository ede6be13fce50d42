/*
 * Dagger factory that builds a BasketManager from a Scheduler, a FaresContract and an
 * AppConfigContract, each read from its own provider when get runs. The static
 * createWithDependencies does the construction, so it can also be called with values directly.
 */
package app.fares;

import javax.inject.Provider;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.tickets.domain.contract.FaresContract;

import io.reactivex.Scheduler;
import dagger.internal.Factory;

public final class FaresFactory implements Factory {
    private final Provider firstProvider;

    private final Provider faresContractProvider;

    private final Provider appConfigContractProvider;

    public FaresFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.faresContractProvider = provider2;
        this.appConfigContractProvider = provider3;
    }

    public static FaresFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new FaresFactory(provider, provider2, provider3);
    }

    public static BasketManager createWithDependencies(Scheduler scheduler, FaresContract faresContract, AppConfigContract appConfigContract) {
        return new BasketManager(scheduler, faresContract, appConfigContract);
    }

    /**
     * Every call reads all three providers and creates a new BasketManager. Provider values are
     * cast without checks from raw types.
     */
    @Override
    public BasketManager get() {
        return createWithDependencies((Scheduler) this.firstProvider.get(), (FaresContract) this.faresContractProvider.get(), (AppConfigContract) this.appConfigContractProvider.get());
    }
}
