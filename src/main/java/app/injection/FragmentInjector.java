/*
 * Assigns the add-favourite fragment's view-model factory field directly; the abstract class is
 * never instantiated and only its static method is used.
 */
package app.injection;

import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.user.favouritelocationflow.ui.add.FavouriteAddFragment;

import dagger.MembersInjector;

/** Sets the add-favourite screen's view-model factory. */
public abstract class FragmentInjector implements MembersInjector<FavouriteAddFragment> {

    public static void injectViewModelFactory(FavouriteAddFragment instance, ViewModelFactory viewModelFactory) {
        // A plain field write, so the fragment must not read viewModelFactory before this runs.
        instance.viewModelFactory = viewModelFactory;
    }
}
