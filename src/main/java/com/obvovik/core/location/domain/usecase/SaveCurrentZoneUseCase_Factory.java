/*
 * Supplies SaveCurrentZoneUseCase instances that join a Scheduler with a ZoneContract from the
 * regions package. It does this either through get() on the stored providers or through
 * newInstance() with ready objects.
 */
package com.obvovik.core.location.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Holds only providers. Every get() builds a new SaveCurrentZoneUseCase with fresh lookups of the
 * Scheduler and the ZoneContract.
 */
public final class SaveCurrentZoneUseCase_Factory implements Factory<SaveCurrentZoneUseCase> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ZoneContract> zoneContractProvider;

  public SaveCurrentZoneUseCase_Factory(Provider<Scheduler> schedulerProvider,
      Provider<ZoneContract> zoneContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.zoneContractProvider = zoneContractProvider;
  }

  public static SaveCurrentZoneUseCase_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<ZoneContract> zoneContractProvider) {
    return new SaveCurrentZoneUseCase_Factory(schedulerProvider, zoneContractProvider);
  }

  /**
   * Passes its arguments straight to the constructor; get() takes this same path, so the
   * construction logic lives in one place.
   */
  public static SaveCurrentZoneUseCase newInstance(Scheduler scheduler,
      ZoneContract zoneContract) {
    return new SaveCurrentZoneUseCase(scheduler, zoneContract);
  }

  @Override
  public SaveCurrentZoneUseCase get() {
    // The Scheduler is resolved first and the ZoneContract second, matching the order of the
    // constructor's parameters.
    return newInstance(schedulerProvider.get(), zoneContractProvider.get());
  }
}
