/*
 * The static setter writes the view-model factory straight into the fragment's public field. The
 * class is abstract and does not define injectMembers, so the static method is its only use.
 */
package app.locationsearch;

import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.user.favouritelocationflow.ui.FavouriteManageListFragment;

import dagger.MembersInjector;

/** Sets the view-model factory of a favourites list screen. */
public abstract class ViewModelFragmentMembersInjector implements MembersInjector<FavouriteManageListFragment> {

    public static void injectViewModelFactory(FavouriteManageListFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
