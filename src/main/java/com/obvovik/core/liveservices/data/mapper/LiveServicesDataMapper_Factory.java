/*
 * Supplies LiveServicesDataMapper instances. Each get() call asks the single DateTimeUtil provider
 * for a value and passes it to newInstance, which builds a new mapper.
 */
package com.obvovik.core.liveservices.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

public final class LiveServicesDataMapper_Factory implements Factory<LiveServicesDataMapper> {
  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  public LiveServicesDataMapper_Factory(Provider<DateTimeUtil> dateTimeUtilProvider) {
    this.dateTimeUtilProvider = dateTimeUtilProvider;
  }

  @Override
  public LiveServicesDataMapper get() {
    // The DateTimeUtil is requested again on every call; this factory never caches it.
    return newInstance(dateTimeUtilProvider.get());
  }

  public static LiveServicesDataMapper_Factory create(
      Provider<DateTimeUtil> dateTimeUtilProvider) {
    return new LiveServicesDataMapper_Factory(dateTimeUtilProvider);
  }

  public static LiveServicesDataMapper newInstance(DateTimeUtil dateTimeUtil) {
    return new LiveServicesDataMapper(dateTimeUtil);
  }
}
