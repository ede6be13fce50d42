/*
 * Offers a static helper that gets a FavouritesViewModel from
 * JourneysModule.provideJourneysViewModel with the given factory, and throws a
 * NullPointerException if the module returns null.
 */
package app.favourites.di;

import favourites.ui.FavouritesViewModel;
import favourites.ui.FavouritesViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FavouriteRouteModule implements Factory<FavouritesViewModel> {

    public static FavouritesViewModel provideFavouriteRoute(JourneysModule module, FavouritesViewModelFactory factory) {
        return Preconditions.checkNotNullFromProvides(module.provideJourneysViewModel(factory));
    }
}
