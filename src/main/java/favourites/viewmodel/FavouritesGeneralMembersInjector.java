/*
 * Gives FavouritesGeneralManageFragment its view model from the injection graph by assigning the
 * fragment's field directly.
 */
package favourites.viewmodel;

import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment;

import dagger.MembersInjector;

/** Sets the favourites hub's own view model. */
public abstract class FavouritesGeneralMembersInjector implements MembersInjector<FavouritesGeneralManageFragment> {

    /**
     * The argument is stored as given, without a check.
     */
    public static void injectViewModel(FavouritesGeneralManageFragment instance, FavouritesViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
