/*
 * Produces the journey view model factory for the component's viewModel method, which supplies the
 * UI scheduler and nine dependencies that it builds anew on each call.
 */
package app.jalvitor.di;

import app.journey2.JourneyViewModelFactory;
import app.routesearch.RouteSearchFactory;
import app.timeformat.TimeFormatterFactory;
import app.location.mapper.LocationMapper;
import app.location.mapper.TravelTimeFormatter;
import app.user2.RouteSearchUseCase;

import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.favourites.contract.FavouriteJourneyContract;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Forwards the ten dependencies unchanged to JalvitorProvidesModule.createViewModel. A null
 * result is rejected with NullPointerException.
 */
public abstract class JalviTorViewModelFactory implements Factory<JourneyViewModelFactory> {

    /**
     * The scheduler is the only Scheduler parameter and all ten parameter types differ, so a
     * caller that passes arguments out of order fails to compile. In the component,
     * routeLoaderUseCase and factory each wrap their own separately built route search provider,
     * so the two share no provider instance.
     */
    public static JourneyViewModelFactory create(Scheduler scheduler,
                                                 RouteSearchUseCase routeLoaderUseCase,
                                                 LocationMapper resourceMapper,
                                                 TravelTimeFormatter durationFormatter,
                                                 RouteSearchFactory factory,
                                                 TimeFormatterFactory timeFormatter,
                                                 FavouriteJourneyContract favouriteJourneyContract,
                                                 AlertUseCase alertUseCase,
                                                 AppConfigUseCase appConfigUseCase,
                                                 SaveCurrentZoneUseCase saveCurrentZoneUseCase
    ) {
        // Arguments go on in the order they arrive. checkNotNullFromProvides returns the value
        // unchanged when it is not null.
        return Preconditions.checkNotNullFromProvides(JalvitorProvidesModule.createViewModel(scheduler,
                routeLoaderUseCase,
                resourceMapper,
                durationFormatter,
                factory,
                timeFormatter,
                favouriteJourneyContract,
                alertUseCase,
                appConfigUseCase,
                saveCurrentZoneUseCase
        ));
    }

}
