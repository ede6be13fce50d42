/*
 * Creates the GetTimetableRouteContract by forwarding the network and domain schedulers, the
 * RestApi and an ApiRouteDetailsMapper to DependencyProviders. Argument order matters: both
 * schedulers have the same type, so swapping _Network__Scheduler and _Domain__Scheduler would
 * still compile.
 */
package app.di2;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper;
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class TimetableRouteFactory implements Factory {
  public static GetTimetableRouteContract createTimetableRouteContract(
      Scheduler _Network__Scheduler,
      Scheduler _Domain__Scheduler,
      RestApi _RestApi_,
      ApiRouteDetailsMapper _ApiRouteDetailsMapper_) {
    return Preconditions.checkNotNullFromProvides(
        DependencyProviders.provideTimetableRouteContract(
            _Network__Scheduler, _Domain__Scheduler, _RestApi_, _ApiRouteDetailsMapper_));
  }
}
