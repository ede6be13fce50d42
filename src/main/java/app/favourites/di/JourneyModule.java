/*
 * Offers a static helper that asks LocationsModule for a FavouritesViewModelFactory built from the
 * given scheduler and FavouritesUseCase. A null from the module makes checkNotNullFromProvides
 * throw a NullPointerException.
 */
package app.favourites.di;

import app.favourites.FavouritesViewModelFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class JourneyModule implements Factory<FavouritesViewModelFactory> {

    public static FavouritesViewModelFactory provideJourneyFavourites(LocationsModule module, Scheduler scheduler,
                                                                     FavouritesUseCase favouritesUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationsViewModelFactory(scheduler, favouritesUseCase));
    }
}
