/*
 * Builds a LiveServicesContract by forwarding two schedulers, a LiveServicesDataMapper, a
 * DateTimeUtil and a RestApi to JourneyMapModule.provideLiveServicesContract, then null-checking
 * the result. Only the static method is offered, and DaggerJourneyMapComponent calls it each time
 * getLiveServicesSource runs.
 */
package app.di;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract;
import com.obvovik.core.util.DateTimeUtil;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LiveServicesFactory implements Factory<LiveServicesContract> {
  /**
   * networkScheduler and domainScheduler share type Scheduler. Swapping them still compiles, so callers
   * must keep network first.
   */
  public static LiveServicesContract provideLiveServices(JourneyMapModule module,
      Scheduler networkScheduler, Scheduler domainScheduler,
      LiveServicesDataMapper liveServicesDataMapper, DateTimeUtil dateTimeUtil,
      RestApi restApi) {
    // Arguments reach the module in parameter order, unchanged; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLiveServicesContract(networkScheduler, domainScheduler, liveServicesDataMapper, dateTimeUtil, restApi));
  }
}
