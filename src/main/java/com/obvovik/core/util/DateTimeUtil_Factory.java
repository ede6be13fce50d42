package com.obvovik.core.util;

import T8.a;

import e8.d_2;

public final class DateTimeUtil_Factory implements d_2 {
  private final a timeWrapperProvider;

  /**
   * The provider is stored, not read, so nothing is resolved until get() runs.
   */
  public DateTimeUtil_Factory(a timeWrapperProvider) {
    this.timeWrapperProvider = timeWrapperProvider;
  }

  @Override
  public DateTimeUtil get() {
    // The provider is read on every call, and a non-TimeWrapper result fails here with
    // ClassCastException.
    return newInstance((TimeWrapper) timeWrapperProvider.get());
  }

  public static DateTimeUtil_Factory create(a timeWrapperProvider) {
    return new DateTimeUtil_Factory(timeWrapperProvider);
  }

  public static DateTimeUtil newInstance(TimeWrapper timeWrapper) {
    return new DateTimeUtil(timeWrapper);
  }
}
