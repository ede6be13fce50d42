/*
 * Builds DateTimeUtil for Dagger injection. The factory keeps the Provider it was given, and each
 * get call asks that Provider for a TimeWrapper and passes it to a new DateTimeUtil.
 */
package com.obvovik.core.util;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DateTimeUtil_Factory implements Factory {
  private final Provider timeWrapperProvider;

  public DateTimeUtil_Factory(Provider timeWrapperProvider) {
    this.timeWrapperProvider = timeWrapperProvider;
  }

  @Override
  public DateTimeUtil get() {
    // The raw Provider returns Object, hence the cast; a Provider yielding any other type fails
    // here with a ClassCastException.
    return newInstance((TimeWrapper) timeWrapperProvider.get());
  }

  public static DateTimeUtil_Factory create(Provider timeWrapperProvider) {
    return new DateTimeUtil_Factory(timeWrapperProvider);
  }

  public static DateTimeUtil newInstance(TimeWrapper timeWrapper) {
    return new DateTimeUtil(timeWrapper);
  }
}
