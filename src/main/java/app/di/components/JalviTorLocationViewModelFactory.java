/*
 * Provides the search view-model factory by forwarding eight inputs unchanged to
 * FactoryHelper.createViewModel and rejecting a null result.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.journey.LocationSelector;
import app.journey.inject.SearchViewModelFactory;
import app.location.mapper.LocationMapper;
import app.location.mapper.LocationSlotMapper;
import app.user2.RouteSearchUseCase;
import app.user2.UserSignInSchedulers;
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

public abstract class JalviTorLocationViewModelFactory
        implements Factory<SearchViewModelFactory> {

    /**
     * Callers must pass the UI scheduler first and keep the remaining arguments in this order; the
     * JalviTor component supplies a fresh instance for each except the resource util.
     */
    public static SearchViewModelFactory provideViewModel(
            Scheduler scheduler,
            RouteSearchUseCase interactor,
            FavouritesUseCase useCase,
            LocationMapper mapper,
            LocationSlotMapper slotMapper,
            ResourceUtil resourceUtil,
            UserSignInSchedulers userSignInSchedulers,
            LocationSelector locationSelector) {
        // Arguments reach FactoryHelper in the order they arrive; a null result throws
        // NullPointerException.
        return checkNotNullFromProvides(FactoryHelper
                .createViewModel(
                        scheduler,
                        interactor,
                        useCase,
                        mapper,
                        slotMapper,
                        resourceUtil,
                        userSignInSchedulers,
                        locationSelector));
    }
}
