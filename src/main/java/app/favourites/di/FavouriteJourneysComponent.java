/*
 * Declares the favourite journeys fragment's graph and the builder that creates it: the caller
 * supplies the core component, the journeys module, the fragment and the shared preferences
 * module, then calls build.
 */
package app.favourites.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment;

/** The favourite journeys screen's graph, built by FavouriteJourneysComponentFactory. */
public interface FavouriteJourneysComponent extends BaseFragmentComponent {

    interface Builder {
        FavouriteJourneysComponent build();

        Builder setCoreComponent(CoreComponent coreComponent);

        /**
         * The JourneysModule instance is made by the caller and passed in, not created by the
         * builder.
         */
        Builder setDependencies(JourneysModule module);

        Builder setFragment(FavouriteJourneysFragment fragment);

        Builder sharedPreferencesModule(SharedPreferencesModule module);
    }
}
