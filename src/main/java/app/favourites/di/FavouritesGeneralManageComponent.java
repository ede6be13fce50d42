/*
 * Declares a fragment component for FavouritesGeneralManageFragment. Its Builder receives the
 * fragment, a CoreComponent, a GeneralManageModule through setDependencies and a
 * SharedPreferencesModule, and build() returns the component.
 */
package app.favourites.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment;

public interface FavouritesGeneralManageComponent extends BaseFragmentComponent {
    interface Builder {

        Builder setFragment(FavouritesGeneralManageFragment fragment);

        FavouritesGeneralManageComponent build();

        Builder setCoreComponent(CoreComponent component);

        Builder setDependencies(GeneralManageModule searchServiceModule);

        Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);
    }
}
