/*
 * Provides the location-search view model by handing a SearchViewModelFactory and an activity to
 * FactoryHelper.createLocationPresenter.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import app.journey.inject.SearchViewModelFactory;
import app.location.list.LocationSearchViewModel;

public abstract class JalviTorLocationPresenterFactory
        implements Factory<LocationSearchViewModel> {

    public static LocationSearchViewModel providePresenter(
            SearchViewModelFactory factory, AppCompatActivity searchFragment) {
        // checkNotNullFromProvides throws NullPointerException if FactoryHelper returns null.
        return checkNotNullFromProvides(FactoryHelper
                .createLocationPresenter(factory, searchFragment));
    }
}
