/*
 * Provides the favourites search view model by passing a LocationSearchViewModelFactory and an
 * activity to BottomSheetBinding.bind.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import locationsearch.LocationSearchViewModel;
import locationsearch.LocationSearchViewModelFactory;

public abstract class FavouriteSearchPresenterFactory implements Factory<LocationSearchViewModel> {

    public static LocationSearchViewModel providePresenter(
            LocationSearchViewModelFactory factory, AppCompatActivity searchFragment) {
        // checkNotNullFromProvides throws NullPointerException if bind returns null.
        return checkNotNullFromProvides(
                BottomSheetBinding.bind(factory, searchFragment));
    }
}
