/*
 * Declares the builder contract for a component that injects a FavouriteLocationSearchFragment
 * through BaseFragmentComponent. Callers set a SearchServiceModule, the CoreComponent, the
 * fragment and a SharedPreferencesModule, then call build. Each setter returns a builder so calls
 * can be chained.
 */
package app.favourites.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.favouritelocationflow.ui.search.FavouriteLocationSearchFragment;

public interface FavouriteLocationSearchComponent extends BaseFragmentComponent {

    interface Builder {

        FavouriteLocationSearchComponent build();

        @SuppressWarnings("unused")
        Builder setModule(SearchServiceModule module);

        @SuppressWarnings("unused")
        Builder setCoreComponent(CoreComponent coreComponent);

        FavouriteLocationSearchComponent.Builder setFragment(FavouriteLocationSearchFragment fragment);

        @SuppressWarnings("unused")
        FavouriteLocationSearchComponent.Builder sharedPreferencesModule(SharedPreferencesModule module);
    }
}
