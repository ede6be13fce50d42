/*
 * Builds the travel-time selection view model by passing the travel-time factory and the activity
 * to JalvitorProvidesModule.createTimeSelectionViewModel, and turns a null result into
 * NullPointerException instead of returning it.
 */
package app.jalvitor.di;

import app.traveltime.TravelTimeSelectionViewModel;
import app.traveltime.TravelTimeViewModelFactory;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JalviTorInteractorFactory implements Factory<TravelTimeSelectionViewModel> {

    public static TravelTimeSelectionViewModel create(
            TravelTimeViewModelFactory travelTimeViewModelFactory, AppCompatActivity activity) {
        return Preconditions.checkNotNullFromProvides(
                JalvitorProvidesModule.createTimeSelectionViewModel(travelTimeViewModelFactory,
                        activity));
    }
}
