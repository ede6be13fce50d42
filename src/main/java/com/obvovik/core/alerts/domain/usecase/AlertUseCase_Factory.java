/*
 * Dagger factory for AlertUseCase: create wraps a Provider of AlertProvider, and get and
 * newInstance build the use case from it.
 */
package com.obvovik.core.alerts.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.alerts.data.provider.AlertProvider;

import dagger.internal.Factory;

/**
 * Every get() builds a new AlertUseCase around the provider's current AlertProvider.
 */
public final class AlertUseCase_Factory implements Factory<AlertUseCase> {
  private final Provider<AlertProvider> alertProvider;

  public AlertUseCase_Factory(Provider<AlertProvider> alertProvider) {
    this.alertProvider = alertProvider;
  }

  public static AlertUseCase_Factory create(Provider<AlertProvider> alertProvider) {
    return new AlertUseCase_Factory(alertProvider);
  }

  public static AlertUseCase newInstance(AlertProvider alertProvider) {
    return new AlertUseCase(alertProvider);
  }

  @Override
  public AlertUseCase get() {
    // alertProvider.get() is called on every get(), so each use case receives whatever instance
    // that provider's binding returns.
    return newInstance(alertProvider.get());
  }
}
