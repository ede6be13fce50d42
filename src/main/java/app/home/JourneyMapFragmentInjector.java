package app.home;

import com.obvovik.core.location.ui.LocationViewModel;
import com.obvovik.journey.journeylandingflow.JourneyMapFragment;

import dagger.MembersInjector;

/**
 * Sets the journey map's three view models. The fields are public, since the fragment lives in
 * another package.
 */
public abstract class JourneyMapFragmentInjector implements MembersInjector<JourneyMapFragment> {

    public static void injectLocationViewModel(JourneyMapFragment instance, LocationViewModel locationViewModel) {
        instance.locationViewModel = locationViewModel;
    }

    public static void injectViewModel(JourneyMapFragment instance, HomeViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectServiceSearchViewModel(JourneyMapFragment instance, LocationSearchViewModel serviceSearchViewModel) {
        instance.serviceSearchViewModel = serviceSearchViewModel;
    }
}
