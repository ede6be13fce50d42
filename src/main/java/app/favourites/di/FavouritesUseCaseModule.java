/*
 * Offers a static helper that asks JourneysModule for a FavouritesViewModelFactory built from a
 * scheduler and a FavouritesUseCase. The result goes through checkNotNullFromProvides, so a null
 * from the module throws instead of being returned.
 */
package app.favourites.di;

import favourites.ui.FavouritesViewModelFactory;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class FavouritesUseCaseModule implements Factory<FavouritesViewModelFactory> {

    public static FavouritesViewModelFactory provideFavouritesUseCase(JourneysModule module, Scheduler scheduler,
                                                                      FavouritesUseCase favouritesUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideJourneysViewModelFactory(scheduler, favouritesUseCase));
    }
}
