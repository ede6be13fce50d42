/*
 * Offers a static helper that gets a FavouritesViewModel from
 * LocationsModule.provideLocationsViewModel with the given factory, and throws a
 * NullPointerException when the module returns null.
 */
package app.favourites.di;

import app.favourites.FavouritesViewModel;
import app.favourites.FavouritesViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JourneyUseCaseModule implements Factory<FavouritesViewModel> {

    public static FavouritesViewModel provideJourneyUseCase(LocationsModule module, FavouritesViewModelFactory factory) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationsViewModel(factory));
    }
}
