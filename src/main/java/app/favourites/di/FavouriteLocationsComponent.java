/*
 * Declares the builder contract for a component that injects a FavouriteLocationsFragment through
 * BaseFragmentComponent. Callers supply a LocationsModule, the CoreComponent, the fragment and a
 * SharedPreferencesModule, then call build. Each setter returns a builder for chaining.
 */
package app.favourites.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment;

public interface FavouriteLocationsComponent extends BaseFragmentComponent {

    interface Builder {

        FavouriteLocationsComponent build();

        @SuppressWarnings("unused")
        Builder setModule(LocationsModule module);

        @SuppressWarnings("unused")
        Builder setCoreComponent(CoreComponent coreComponent);

        FavouriteLocationsComponent.Builder setFragment(FavouriteLocationsFragment fragment);

        @SuppressWarnings("unused")
        FavouriteLocationsComponent.Builder sharedPreferencesModule(SharedPreferencesModule module);
    }
}
