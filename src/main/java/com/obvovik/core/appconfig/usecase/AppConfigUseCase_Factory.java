package com.obvovik.core.appconfig.usecase;

import T8.a;

import com.obvovik.core.appconfig.contract.AppConfigContract;

import e8.d_2;

import n8.x_2;

/**
 * Builds AppConfigUseCase from a scheduler and an AppConfigContract.
 */
public final class AppConfigUseCase_Factory implements d_2 {
  private final a schedulerProvider;

  private final a appConfigContractProvider;

  public AppConfigUseCase_Factory(a schedulerProvider,
      a appConfigContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appConfigContractProvider = appConfigContractProvider;
  }

  @Override
  public AppConfigUseCase get() {
    // Both providers are read on every call, so each get() yields a new use case.
    return newInstance((x_2) schedulerProvider.get(), (AppConfigContract) appConfigContractProvider.get());
  }

  public static AppConfigUseCase_Factory create(a schedulerProvider,
      a appConfigContractProvider) {
    return new AppConfigUseCase_Factory(schedulerProvider, appConfigContractProvider);
  }

  /**
   * The parameter order, scheduler then contract, follows the AppConfigUseCase constructor.
   */
  public static AppConfigUseCase newInstance(x_2 scheduler,
      AppConfigContract appConfigContract) {
    return new AppConfigUseCase(scheduler, appConfigContract);
  }
}
