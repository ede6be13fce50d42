/*
 * Static builders the dependency graph calls to create the route search screen's objects. The
 * sign-in and route search builders take the network and domain schedulers. The route search
 * contract is handed back again as the location selection contract. The search factory made here
 * is what createLocationPresenter uses to fetch the view model from the activity. The class holds
 * no state; each call makes a new object, returns its argument, or returns what getInstance gives.
 */
package app.di.components;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.journey.LocationSelector;
import app.journey.inject.SearchViewModelFactory;
import app.location.list.LocationSearchViewModel;
import app.location.mapper.LocationMapper;
import app.location.mapper.LocationSlotMapper;
import app.user2.RouteSearchUseCase;
import app.user2.UserSignInSchedulers;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.google.gson.Gson;
import com.obvovik.core.SharedPreferencesManager;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper;
import com.obvovik.core.journey.data.mapper.ApiRouteMapper;
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper;
import com.obvovik.core.journey.data.provider.SearchRouteProvider;
import com.obvovik.core.journey.domain.contract.LocationSelectionContract;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import com.obvovik.core.user.data.repository.UserRepository;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import io.reactivex.Scheduler;

/**
 * The module methods the factories of this package hand their arguments to: each builds the
 * object its factory provides.
 */
public final class FactoryHelper {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private FactoryHelper() {
    }

    /**
     * The repository keeps its values in Hawk, so the preferences manager is not needed to build it.
     */
    public static UserRepository createUserRepository(SharedPreferencesManager sharedPreferencesManager) {
        // Each call returns a new UserRepository instance.
        return new UserRepository();
    }

    public static UserSignInSchedulers createUserSignIn(Scheduler networkScheduler,
            Scheduler domainScheduler, UserSignInContract userSignInContract) {
        return new UserSignInSchedulers(networkScheduler, domainScheduler, userSignInContract);
    }

    /**
     * The search contract is itself the location selection contract.
     */
    public static LocationSelectionContract createLocationSelection(SearchRouteContract searchContract) {
        // No new object: the caller gets the very instance passed in, so route search and location
        // selection act on the same object and its state.
        return searchContract;
    }

    /**
     * The one search provider of the process (see SearchRouteProvider.getInstance).
     */
    public static SearchRouteContract createSearchRoute(Scheduler networkScheduler,
            Scheduler domainScheduler, RestApi restApi, ApiLocationDataMapper dataMapper,
            ApiTravelTimeMapper timeMapper, ApiRouteMapper routeMapper, DateTimeUtil dateTimeUtil,
            ResourceUtil resourceUtil, Gson gson) {
        // The call goes through the Kotlin companion object of SearchRouteProvider, passing all
        // nine dependencies in the order getInstance declares them.
        return SearchRouteProvider.Companion.getInstance(networkScheduler, domainScheduler, restApi,
                dataMapper, timeMapper, routeMapper, dateTimeUtil, resourceUtil, gson);
    }

    public static SearchViewModelFactory createViewModel(Scheduler scheduler,
            RouteSearchUseCase routeSearchUseCase, FavouritesUseCase favouritesUseCase,
            LocationMapper mapper, LocationSlotMapper slotMapper, ResourceUtil resourceUtil,
            UserSignInSchedulers userSignInSchedulers, LocationSelector locationSelector) {
        // A new factory on each call, receiving all eight arguments in its constructor's order.
        return new SearchViewModelFactory(scheduler, routeSearchUseCase, favouritesUseCase, mapper,
                slotMapper, resourceUtil, userSignInSchedulers, locationSelector);
    }

    /**
     * The view model is kept by the activity, across configuration changes.
     */
    public static LocationSearchViewModel createLocationPresenter(SearchViewModelFactory factory,
            AppCompatActivity activity) {
        // This is app.location.list.LocationSearchViewModel, a different class from the
        // locationsearch one in BottomSheetBinding; the factory is used only when the activity's
        // store has no instance of it yet.
        return new ViewModelProvider(activity, factory).get(LocationSearchViewModel.class);
    }
}
