/*
 * Builds the favourite search's view model in two steps: bindListPresenter creates a factory from
 * the scheduler, favourites use case and location mapper, and bind asks the activity's
 * ViewModelProvider for the view model with that factory.
 */
package app.di.components;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.location.mapper.LocationMapper;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import io.reactivex.Scheduler;
import locationsearch.LocationSearchViewModel;
import locationsearch.LocationSearchViewModelFactory;

/**
 * The favourite search's bindings: its view model factory, and the view model kept by the activity.
 */
public abstract class BottomSheetBinding {
    public static LocationSearchViewModelFactory bindListPresenter(Scheduler scheduler,
            FavouritesUseCase useCase, LocationMapper mapper) {
        return new LocationSearchViewModelFactory(scheduler, useCase, mapper);
    }

    public static LocationSearchViewModel bind(LocationSearchViewModelFactory factory, AppCompatActivity activity) {
        // The provider returns the instance already in the activity's store when there is one, so
        // the factory builds the view model only on first request.
        return new ViewModelProvider(activity, factory).get(LocationSearchViewModel.class);
    }
}
