/*
 * Provides the favourites view-model factory by forwarding a scheduler, a FavouritesUseCase and a
 * LocationMapper to BottomSheetBinding.bindListPresenter.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.location.mapper.LocationMapper;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import dagger.internal.Factory;
import locationsearch.LocationSearchViewModelFactory;
import io.reactivex.Scheduler;

public abstract class FavouritesListPresenterFactory implements Factory<LocationSearchViewModelFactory> {

    public static LocationSearchViewModelFactory provideListPresenter(
            Scheduler scheduler, FavouritesUseCase interactor, LocationMapper mapper) {
        // A null from bindListPresenter throws NullPointerException, so callers never receive a
        // null factory.
        return checkNotNullFromProvides(BottomSheetBinding.bindListPresenter(
                scheduler,
                interactor, mapper));
    }
}
