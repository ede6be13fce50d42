/*
 * Static Dagger provides-method that hands the scheduler, LiveServicesSource, LiveServiceMapper
 * and AlertUseCase to AppConfigContractFactory.createInteractor and returns the resulting
 * LiveServicesViewModelFactory.
 */
package app.di.servicedetails;

import com.obvovik.core.alerts.domain.usecase.AlertUseCase;

import app.journey.LiveServicesSource;
import app.mapper2.LiveServiceMapper;
import app.dordenex.LiveServicesViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class InteractorFactory
  implements Factory<LiveServicesViewModelFactory>
{
  public static LiveServicesViewModelFactory createInteractor(AppConfigContractFactory paramAppConfigContractFactory, Scheduler paramScheduler, LiveServicesSource paramLiveServicesSource, LiveServiceMapper paramLiveServiceMapper, AlertUseCase paramAlertUseCase)
  {
    // checkNotNullFromProvides throws if createInteractor returns null, so callers never receive a
    // null factory.
    return (LiveServicesViewModelFactory)Preconditions.checkNotNullFromProvides(paramAppConfigContractFactory.createInteractor(paramScheduler, paramLiveServicesSource, paramLiveServiceMapper, paramAlertUseCase));
  }
}
