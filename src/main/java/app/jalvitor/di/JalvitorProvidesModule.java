/*
 * Static builders for the journey search screen's view models. createViewModel and createStatus
 * make the two factories from the use cases, mappers and utilities they receive. createPresenter
 * and createTimeSelectionViewModel then fetch each view model from the activity through its
 * factory. The class keeps no state, and each factory call returns a new object.
 */
package app.jalvitor.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.journey2.JourneyViewModel;
import app.journey2.JourneyViewModelFactory;
import app.location.mapper.LocationMapper;
import app.location.mapper.TravelTimeFormatter;
import app.routesearch.RouteSearchFactory;
import app.timeformat.TimeFormatterFactory;
import app.timeoption.TimeOptionMapper;
import app.traveltime.TravelTimeSelectionViewModel;
import app.traveltime.TravelTimeViewModelFactory;
import app.traveltime.usecase.TravelTimeSelectionUseCase;
import app.user2.RouteSearchUseCase;

import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.favourites.contract.FavouriteJourneyContract;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;

import io.reactivex.Scheduler;

/**
 * The module methods the journey search's factories hand their arguments to: each builds the
 * object its factory provides.
 */
public final class JalvitorProvidesModule {

    /**
     * Private so no instance exists; all members are static.
     */
    private JalvitorProvidesModule() {
    }

    public static JourneyViewModelFactory createViewModel(Scheduler scheduler,
            RouteSearchUseCase routeSearchUseCase, LocationMapper locationMapper,
            TravelTimeFormatter travelTimeFormatter, RouteSearchFactory routeSearchFactory,
            TimeFormatterFactory timeFormatterFactory,
            FavouriteJourneyContract favouriteJourneyContract, AlertUseCase alertUseCase,
            AppConfigUseCase appConfigUseCase, SaveCurrentZoneUseCase saveCurrentZoneUseCase) {
        // A new factory on each call, receiving all ten arguments in the order its constructor
        // declares.
        return new JourneyViewModelFactory(scheduler, routeSearchUseCase, locationMapper,
                travelTimeFormatter, routeSearchFactory, timeFormatterFactory,
                favouriteJourneyContract, alertUseCase, appConfigUseCase, saveCurrentZoneUseCase);
    }

    /** The view model is kept by the activity, across configuration changes. */
    public static JourneyViewModel createPresenter(JourneyViewModelFactory factory,
            AppCompatActivity activity) {
        // The factory is used only when the activity's store has no JourneyViewModel yet;
        // otherwise the stored one is returned.
        return new ViewModelProvider(activity, factory).get(JourneyViewModel.class);
    }

    public static TravelTimeViewModelFactory createStatus(Scheduler scheduler,
            TravelTimeSelectionUseCase travelTimeSelectionUseCase, TimeOptionMapper timeOptionMapper,
            DateTimeUtil dateTimeUtil, ResourceUtil resourceUtil) {
        // A new travel time factory on each call, receiving all five arguments.
        return new TravelTimeViewModelFactory(scheduler, travelTimeSelectionUseCase,
                timeOptionMapper, dateTimeUtil, resourceUtil);
    }

    public static TravelTimeSelectionViewModel createTimeSelectionViewModel(
            TravelTimeViewModelFactory factory, AppCompatActivity activity) {
        // The activity's store keys view models by class, so this one lives beside the
        // JourneyViewModel from createPresenter without replacing it, and the factory acts only on
        // the first request.
        return new ViewModelProvider(activity, factory).get(TravelTimeSelectionViewModel.class);
    }
}
