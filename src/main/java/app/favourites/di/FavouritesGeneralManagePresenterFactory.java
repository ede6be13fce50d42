/*
 * Exposes a static provision that asks a GeneralManageModule for a FavouritesViewModelFactory
 * built from a UI scheduler and a FavouritesUseCase; a null result throws NullPointerException
 * through checkNotNullFromProvides.
 */
package app.favourites.di;

import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favourites.viewmodel.FavouritesViewModelFactory;
import io.reactivex.Scheduler;

abstract public class FavouritesGeneralManagePresenterFactory implements Factory<FavouritesViewModelFactory> {

    public static FavouritesViewModelFactory providePresenter(GeneralManageModule instance,
                                                              Scheduler uiScheduler, FavouritesUseCase useCase) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeneralManageViewModelFactory(uiScheduler, useCase));
    }
}
