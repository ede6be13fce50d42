/*
 * Declares a fragment component for FavouriteAddFragment, whose Builder takes the fragment, a
 * CoreComponent, a SearchServiceProvider module and a SharedPreferencesModule before build()
 * returns the component.
 */
package app.favourites.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.favouritelocationflow.ui.add.FavouriteAddFragment;

public interface FavouriteAddComponent2 extends BaseFragmentComponent {

    interface Builder {

        Builder setFragment(FavouriteAddFragment fragment);

        FavouriteAddComponent2 build();

        Builder setCoreComponent(CoreComponent component);

        Builder setModule(SearchServiceProvider searchServiceModule);

        Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

    }
}
