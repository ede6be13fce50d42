/*
 * Builds MaintenanceViewModel instances for Dagger through three raw Providers. get() pulls one
 * value from each provider and casts it to the type the view model needs. It then passes all three
 * to the view model's constructor. Each call makes a new instance, and nothing is cached here.
 */
package app.network.inject;

import javax.inject.Provider;

import app.di.user.UserUseCase;

import com.obvovik.core.network.domain.usecase.DisableNetworkUseCase;
import io.reactivex.Scheduler;

import dagger.internal.Factory;

/**
 * Raw Provider fields mean no compile-time type checks; a provider supplying the wrong type only
 * fails with a ClassCastException when get() runs.
 */
public final class NetworkDisableFactory implements Factory {
    /**
     * Despite its name, get() casts this provider's value to Scheduler, so it must supply the
     * scheduler.
     */
    private final Provider networkProvider;

    /**
     * Supplies the UserUseCase, the second constructor argument.
     */
    private final Provider dataProvider;

    private final Provider disableNetworkUseCaseProvider;

    /**
     * Argument order is fixed: scheduler provider, then user use case provider, then
     * disable-network use case provider; swapping two makes the casts in get() fail.
     */
    public NetworkDisableFactory(Provider provider, Provider provider2, Provider provider3) {
        this.networkProvider = provider;
        this.dataProvider = provider2;
        this.disableNetworkUseCaseProvider = provider3;
    }

    /**
     * A static entry point that only forwards to the constructor, so generated wiring can obtain
     * the factory without calling new.
     */
    public static NetworkDisableFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new NetworkDisableFactory(provider, provider2, provider3);
    }

    /**
     * Builds the view model directly from ready values, for callers that hold the dependencies
     * themselves and have no providers.
     */
    public static MaintenanceViewModel createDisableNetwork(Scheduler scheduler, UserUseCase userUseCase, DisableNetworkUseCase disableNetworkUseCase) {
        return new MaintenanceViewModel(scheduler, userUseCase, disableNetworkUseCase);
    }

    /**
     * Resolves each provider at call time in field order and passes the results positionally, so
     * any provider that itself creates a new object does so on every call.
     */
    @Override
    public MaintenanceViewModel get() {
        return createDisableNetwork((Scheduler)this.networkProvider.get(), (UserUseCase)this.dataProvider.get(), (DisableNetworkUseCase)this.disableNetworkUseCaseProvider.get());
    }
}
