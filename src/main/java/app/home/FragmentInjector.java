package app.home;

import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.journey.journeylandingflow.JourneyLocationSearchFragment;

import dagger.MembersInjector;

/**
 * Sets the journey location search's view-model factory. The field is public, since the fragment
 * lives in another package.
 */
public abstract class FragmentInjector implements MembersInjector<JourneyLocationSearchFragment> {

    public static void injectFragment(JourneyLocationSearchFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
