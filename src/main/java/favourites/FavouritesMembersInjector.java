/*
 * Lets the favourites graph hand FavouriteLocationsFragment its view model by writing the
 * fragment's field directly.
 */
package favourites;

import app.favourites.FavouritesViewModel;
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment;

import dagger.MembersInjector;

/** Sets the favourite locations screen's own view model. */
public abstract class FavouritesMembersInjector implements MembersInjector<FavouriteLocationsFragment> {

    /**
     * Replaces any view model already set, so the field must be reachable from this class.
     */
    public static void injectViewModel(FavouriteLocationsFragment instance, FavouritesViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
