/*
 * Produces the travel-time view model factory for the component's statusPresenter. It forwards the
 * scheduler, travel-time use case, time option mapper, date-time util and resource util to
 * JalvitorProvidesModule.createStatus and rejects a null result with NullPointerException.
 */
package app.jalvitor.di;

import app.timeoption.TimeOptionMapper;
import app.traveltime.TravelTimeViewModelFactory;
import app.traveltime.usecase.TravelTimeSelectionUseCase;

import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class JourneyStatusFactory implements Factory<TravelTimeViewModelFactory> {

    /**
     * In the component the scheduler passed here is the UI one, while the use case keeps the
     * domain scheduler it was built with.
     */
    public static TravelTimeViewModelFactory create(
            Scheduler scheduler,
            TravelTimeSelectionUseCase travelTimeSelectionUseCase,
            TimeOptionMapper timeOptionMapper,
            DateTimeUtil dateTimeUtil,
            ResourceUtil resourceUtil) {
        return Preconditions.checkNotNullFromProvides(
                JalvitorProvidesModule.createStatus(
                        scheduler,
                        travelTimeSelectionUseCase,
                        timeOptionMapper,
                        dateTimeUtil,
                        resourceUtil
                ));
    }
}
