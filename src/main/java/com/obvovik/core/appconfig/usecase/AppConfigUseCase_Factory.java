/*
 * Builds an AppConfigUseCase from a Scheduler and an AppConfigContract, each fetched from its
 * Provider. create() and the constructor only store the providers. newInstance() lets callers
 * build the use case from ready values without going through providers.
 */
package com.obvovik.core.appconfig.usecase;

import javax.inject.Provider;

import com.obvovik.core.appconfig.contract.AppConfigContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class AppConfigUseCase_Factory implements Factory {
  private final Provider schedulerProvider;

  private final Provider appConfigContractProvider;

  public AppConfigUseCase_Factory(Provider schedulerProvider,
      Provider appConfigContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appConfigContractProvider = appConfigContractProvider;
  }

  @Override
  public AppConfigUseCase get() {
    // Fetches the scheduler before the contract, and creates a new use case on every call.
    return newInstance((Scheduler) schedulerProvider.get(), (AppConfigContract) appConfigContractProvider.get());
  }

  public static AppConfigUseCase_Factory create(Provider schedulerProvider,
      Provider appConfigContractProvider) {
    return new AppConfigUseCase_Factory(schedulerProvider, appConfigContractProvider);
  }

  public static AppConfigUseCase newInstance(Scheduler scheduler,
      AppConfigContract appConfigContract) {
    return new AppConfigUseCase(scheduler, appConfigContract);
  }
}
