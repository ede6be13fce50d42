/*
 * Links the component to JalvitorProvidesModule for the journey presenter. The component passes in
 * its freshly built view model factory and the activity stored by its builder, and gets back the
 * journey view model that it injects.
 */
package app.jalvitor.di;

import app.journey2.JourneyViewModel;
import app.journey2.JourneyViewModelFactory;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to JalvitorProvidesModule.createPresenter. A null result throws
 * NullPointerException instead of being injected.
 */
public abstract class JalviTorPresenterFactory implements Factory<JourneyViewModel> {

    public static JourneyViewModel create(JourneyViewModelFactory viewModelFactory, AppCompatActivity appCompatActivity) {
        return Preconditions.checkNotNullFromProvides(JalvitorProvidesModule.createPresenter(viewModelFactory, appCompatActivity));
    }
}
