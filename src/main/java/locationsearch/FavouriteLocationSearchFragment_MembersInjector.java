/*
 * Gives FavouriteLocationSearchFragment a ViewModelFactory from the injection graph by assigning
 * the fragment's field directly; the fragment receives the factory, not a built view model.
 */
package locationsearch;

import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.user.favouritelocationflow.ui.search.FavouriteLocationSearchFragment;

import dagger.MembersInjector;

/** Sets the favourite address search's view-model factory. */
public abstract class FavouriteLocationSearchFragment_MembersInjector implements MembersInjector<FavouriteLocationSearchFragment> {

    /**
     * Replaces any factory the field held before.
     */
    public static void injectViewModelFactory(FavouriteLocationSearchFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
