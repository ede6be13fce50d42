package com.obvovik.core.liveservices.data.mapper;

import T8.a;

import com.obvovik.core.util.DateTimeUtil;

import e8.d_2;

/**
 * Builds a LiveServicesDataMapper from one DateTimeUtil source. Nothing is cached, so each get()
 * makes a new mapper.
 */
public final class LiveServicesDataMapper_Factory implements d_2<LiveServicesDataMapper> {
  private final a<DateTimeUtil> dateTimeUtilProvider;

  public LiveServicesDataMapper_Factory(a<DateTimeUtil> dateTimeUtilProvider) {
    this.dateTimeUtilProvider = dateTimeUtilProvider;
  }

  @Override
  public LiveServicesDataMapper get() {
    return newInstance(dateTimeUtilProvider.get());
  }

  public static LiveServicesDataMapper_Factory create(
      a<DateTimeUtil> dateTimeUtilProvider) {
    return new LiveServicesDataMapper_Factory(dateTimeUtilProvider);
  }

  /**
   * Direct construction for callers that already hold a DateTimeUtil.
   */
  public static LiveServicesDataMapper newInstance(DateTimeUtil dateTimeUtil) {
    return new LiveServicesDataMapper(dateTimeUtil);
  }
}
