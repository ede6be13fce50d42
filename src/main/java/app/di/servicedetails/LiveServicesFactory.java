/*
 * Static Dagger provides-method that passes two schedulers, a data mapper, DateTimeUtil and
 * RestApi to AppConfigContractFactory.createLiveServices to obtain the LiveServicesContract.
 */
package app.di.servicedetails;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper;
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class LiveServicesFactory
  implements Factory<LiveServicesContract>
{
  public static LiveServicesContract createLiveServices(AppConfigContractFactory paramAppConfigContractFactory, Scheduler paramScheduler1, Scheduler paramScheduler2, LiveServicesDataMapper paramLiveServicesDataMapper, DateTimeUtil paramDateTimeUtil, RestApi paramRestApi)
  {
    // The two schedulers are forwarded in the order received, and a null result from
    // createLiveServices causes a throw instead of being returned.
    return (LiveServicesContract)Preconditions.checkNotNullFromProvides(paramAppConfigContractFactory.createLiveServices(paramScheduler1, paramScheduler2, paramLiveServicesDataMapper, paramDateTimeUtil, paramRestApi));
  }
}
