/*
 * Sets FavouriteSearchActivity's view model field to the one the caller built.
 */
package locationsearch;

import com.obvovik.journey.journeysearchlocationflow.ui.favourites.FavouriteSearchActivity;

public abstract class LocationSearchInjector {
    /**
     * A plain static helper; the class implements no MembersInjector interface.
     */
    public static void injectViewModel(FavouriteSearchActivity activity, LocationSearchViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
