package app.fares;

import T8.a;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.tickets.domain.contract.FaresContract;

import n8.x_2;

/**
 * Returns a new BasketManager on each get() call; no instance is kept.
 */
public final class FaresFactory implements e8.d_2 {
    private final a firstProvider;

    private final a faresContractProvider;

    private final a appConfigContractProvider;

    public FaresFactory(a provider, a provider2, a provider3) {
        this.firstProvider = provider;
        this.faresContractProvider = provider2;
        this.appConfigContractProvider = provider3;
    }

    public static FaresFactory create(a provider, a provider2, a provider3) {
        return new FaresFactory(provider, provider2, provider3);
    }

    public static BasketManager createWithDependencies(x_2 scheduler, FaresContract faresContract, AppConfigContract appConfigContract) {
        return new BasketManager(scheduler, faresContract, appConfigContract);
    }

    @Override
    public BasketManager get() {
        // The casts follow constructor order, so providers passed in the wrong order fail only
        // here, with ClassCastException.
        return createWithDependencies((x_2) this.firstProvider.get(), (FaresContract) this.faresContractProvider.get(), (AppConfigContract) this.appConfigContractProvider.get());
    }
}
