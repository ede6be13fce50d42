/*
 * Dagger factory for AlertProvider. It holds providers for the scheduler, the REST API, the alert
 * DAO, the alert mapper, the current location contract and the zone contract. Each get() asks
 * every provider for a value and passes the values to newInstance in that order. create() wraps
 * the constructor, and newInstance can also be called directly with ready values.
 */
package com.obvovik.core.alerts.data.provider;

import javax.inject.Provider;

import com.obvovik.core.alerts.data.mapper.AlertMapper;
import com.obvovik.core.alerts.persistance.AlertDao;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.location.domain.contract.CurrentLocationContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Every get() builds a new AlertProvider from fresh lookups of its six providers. The alerts list
 * itself is shared by all instances (AlertProvider.alerts).
 */
public final class AlertProvider_Factory implements Factory<AlertProvider> {
  /**
   * The providers are stored, not their values, so what each get() receives depends on how each
   * provider is scoped.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<AlertMapper> alertMapperProvider;

  private final Provider<CurrentLocationContract> currentLocationContractProvider;

  private final Provider<ZoneContract> zoneContractProvider;

  /**
   * Nothing is resolved at construction; the six providers are only called from get().
   */
  public AlertProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<RestApi> restApiProvider, Provider<AlertDao> alertDaoProvider,
      Provider<AlertMapper> alertMapperProvider,
      Provider<CurrentLocationContract> currentLocationContractProvider,
      Provider<ZoneContract> zoneContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.restApiProvider = restApiProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.alertMapperProvider = alertMapperProvider;
    this.currentLocationContractProvider = currentLocationContractProvider;
    this.zoneContractProvider = zoneContractProvider;
  }

  public static AlertProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<RestApi> restApiProvider, Provider<AlertDao> alertDaoProvider,
      Provider<AlertMapper> alertMapperProvider,
      Provider<CurrentLocationContract> currentLocationContractProvider,
      Provider<ZoneContract> zoneContractProvider) {
    return new AlertProvider_Factory(schedulerProvider, restApiProvider, alertDaoProvider, alertMapperProvider, currentLocationContractProvider, zoneContractProvider);
  }

  public static AlertProvider newInstance(Scheduler scheduler, RestApi restApi, AlertDao alertDao,
      AlertMapper alertMapper, CurrentLocationContract currentLocationContract,
      ZoneContract zoneContract) {
    return new AlertProvider(scheduler, restApi, alertDao, alertMapper, currentLocationContract, zoneContract);
  }

  @Override
  public AlertProvider get() {
    // The providers are called in parameter order on every call. If one throws, the build stops
    // and no AlertProvider is made.
    return newInstance(schedulerProvider.get(), restApiProvider.get(), alertDaoProvider.get(), alertMapperProvider.get(), currentLocationContractProvider.get(), zoneContractProvider.get());
  }
}
