/*
 * Static helpers that assign supplied view models directly into the location activity's fields,
 * replacing whatever those fields held.
 */
package app.journey.inject;

import dagger.MembersInjector;

import com.obvovik.core.location.ui.LocationViewModel;
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity;

import app.location.list.LocationSearchViewModel;

public abstract class JalviTorLocationInjector implements MembersInjector {
    public static void injectLocationViewModel(JalviTorLocationActivity jalviTorLocationActivity, LocationViewModel locationViewModel) {
        jalviTorLocationActivity.locationViewModel = locationViewModel;
    }

    /**
     * The LocationSearchViewModel is stored in the activity field named viewModel.
     */
    public static void injectLocationState(JalviTorLocationActivity jalviTorLocationActivity, LocationSearchViewModel locationSearchViewModel) {
        jalviTorLocationActivity.viewModel = locationSearchViewModel;
    }
}
