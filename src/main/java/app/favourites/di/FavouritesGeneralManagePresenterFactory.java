package app.favourites.di;

import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import viewmodel.GeneralManageViewModelFactory;

/**
 * Abstract with only a static method, so it is never instantiated; callers use providePresenter
 * directly.
 */
abstract public class FavouritesGeneralManagePresenterFactory implements Factory<GeneralManageViewModelFactory> {

    public static GeneralManageViewModelFactory providePresenter(GeneralManageModule instance,
                                                              n8.x_2 uiScheduler, FavouritesUseCase useCase) {
        return Preconditions.f(instance.provideGeneralManageViewModelFactory(uiScheduler, useCase));
    }
}
