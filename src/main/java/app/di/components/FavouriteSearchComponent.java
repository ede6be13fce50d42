/*
 * Declares the injection component for FavouriteSearchActivity and its builder contract: a caller
 * sets a CoreComponent and the activity, in either order, then calls build to get a component that
 * injects the activity.
 */
package app.di.components;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.journey.journeysearchlocationflow.ui.favourites.FavouriteSearchActivity;

public interface FavouriteSearchComponent extends BaseActivityComponent {

    interface FavouriteSearchComponentBuilderContract {

        /**
         * Required; the implementation rejects null here and rejects a build that never called
         * this.
         */
        FavouriteSearchComponentBuilderContract setCoreComponent(CoreComponent component);

        FavouriteSearchComponentBuilderContract setActivity(FavouriteSearchActivity activity);

        FavouriteSearchComponent build();
    }
}
