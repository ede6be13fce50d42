package app.favourites.di;

import app.locations.LocationsViewModel;
import app.locations.LocationsViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JourneyUseCaseModule implements Factory<LocationsViewModel> {

    /**
     * Wraps module.provideLocationsViewModel. A null result throws NullPointerException rather
     * than being injected.
     */
    public static LocationsViewModel provideJourneyUseCase(LocationsModule module, LocationsViewModelFactory factory) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationsViewModel(factory));
    }
}
