package app.network.inject;

import T8.a;

import app.di.user.UserUseCase;

import com.obvovik.core.network.domain.usecase.DisableNetworkUseCase;
import com.obvovik.core.threading.Scheduler;

import e8.d_2;

public final class NetworkDisableFactory implements d_2 {
    private final a networkProvider;

    private final a dataProvider;

    private final a disableNetworkUseCaseProvider;

    public NetworkDisableFactory(a provider, a provider2, a provider3) {
        this.networkProvider = provider;
        this.dataProvider = provider2;
        this.disableNetworkUseCaseProvider = provider3;
    }

    public static NetworkDisableFactory create(a provider, a provider2, a provider3) {
        return new NetworkDisableFactory(provider, provider2, provider3);
    }

    /**
     * Builds a new MaintenanceViewModel on every call and caches none.
     */
    public static MaintenanceViewModel createDisableNetwork(Scheduler scheduler, UserUseCase userUseCase, DisableNetworkUseCase disableNetworkUseCase) {
        return new MaintenanceViewModel(scheduler, userUseCase, disableNetworkUseCase);
    }

    @Override
    public MaintenanceViewModel get() {
        // Argument order matters. The first provider must yield a Scheduler, the second a
        // UserUseCase and the third a DisableNetworkUseCase. A swap throws ClassCastException
        // here, and a null provider throws NullPointerException.
        return createDisableNetwork((Scheduler)this.networkProvider.get(), (UserUseCase)this.dataProvider.get(), (DisableNetworkUseCase)this.disableNetworkUseCaseProvider.get());
    }
}
