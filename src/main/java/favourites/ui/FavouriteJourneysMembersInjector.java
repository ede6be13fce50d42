/*
 * Lets the favourites graph hand FavouriteJourneysFragment its view model by writing the
 * fragment's field directly.
 */
package favourites.ui;

import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment;

import dagger.MembersInjector;

/** Sets the favourite journeys screen's own view model. */
public abstract class FavouriteJourneysMembersInjector implements MembersInjector<FavouriteJourneysFragment> {

    /**
     * Replaces whatever view model the field held before the call.
     */
    public static void injectViewModel(FavouriteJourneysFragment instance, FavouritesViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
