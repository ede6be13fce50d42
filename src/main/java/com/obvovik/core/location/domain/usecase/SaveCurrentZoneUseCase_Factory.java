package com.obvovik.core.location.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;

import n8.x_2;

/**
 * Holds only providers. Every get() builds a new SaveCurrentZoneUseCase with fresh lookups of the
 * x_2 and the ZoneContract.
 */
public final class SaveCurrentZoneUseCase_Factory implements Factory<SaveCurrentZoneUseCase> {
  private final Provider<x_2> schedulerProvider;

  private final Provider<ZoneContract> zoneContractProvider;

  public SaveCurrentZoneUseCase_Factory(Provider<x_2> schedulerProvider,
      Provider<ZoneContract> zoneContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.zoneContractProvider = zoneContractProvider;
  }

  public static SaveCurrentZoneUseCase_Factory create(Provider<x_2> schedulerProvider,
      Provider<ZoneContract> zoneContractProvider) {
    return new SaveCurrentZoneUseCase_Factory(schedulerProvider, zoneContractProvider);
  }

  /**
   * A direct construction path for callers that already hold both dependencies.
   */
  public static SaveCurrentZoneUseCase newInstance(x_2 scheduler,
      ZoneContract zoneContract) {
    return new SaveCurrentZoneUseCase(scheduler, zoneContract);
  }

  @Override
  public SaveCurrentZoneUseCase get() {
    return newInstance(schedulerProvider.get(), zoneContractProvider.get());
  }
}
