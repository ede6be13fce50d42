/*
 * A Dagger factory that stores a scheduler provider and a fares repository provider. On each get
 * it resolves both, scheduler first, into a new ZoneSelectionViewModel.
 */
package zoneselection;

import javax.inject.Provider;

import app.fares.FaresRepository;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

/** Builds the zone screen's view model from its scheduler and fares repository. */
public final class ZoneSelectionViewModelFactory implements Factory<ZoneSelectionViewModel> {
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<FaresRepository> repositoryProvider;

    private ZoneSelectionViewModelFactory(Provider<Scheduler> schedulerProvider, Provider<FaresRepository> repositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * create takes raw providers and passes them to the typed constructor as an unchecked
     * conversion, so a mistyped provider would fail only when get reads it.
     */
    public static ZoneSelectionViewModelFactory create(Provider schedulerProvider, Provider repositoryProvider) {
        return new ZoneSelectionViewModelFactory(schedulerProvider, repositoryProvider);
    }

    @Override
    public ZoneSelectionViewModel get() {
        return new ZoneSelectionViewModel(schedulerProvider.get(), repositoryProvider.get());
    }
}
