/*
 * Builds a DateTimeUtil from a TimeWrapper through UtilityModule.provideDateTimeUtil. The
 * TimeWrapper is kept as a Provider and resolved only inside get(), which then hands it to the
 * static method; a caller with a TimeWrapper already in hand can use the static method directly.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilityModule_ProvideDateTimeUtilFactory implements Factory<DateTimeUtil> {
  private final UtilityModule module;

  private final Provider<TimeWrapper> timeWrapperProvider;

  public UtilityModule_ProvideDateTimeUtilFactory(UtilityModule module,
      Provider<TimeWrapper> timeWrapperProvider) {
    this.module = module;
    this.timeWrapperProvider = timeWrapperProvider;
  }

  public static UtilityModule_ProvideDateTimeUtilFactory create(UtilityModule module,
      Provider<TimeWrapper> timeWrapperProvider) {
    return new UtilityModule_ProvideDateTimeUtilFactory(module, timeWrapperProvider);
  }

  public static DateTimeUtil provideDateTimeUtil(UtilityModule instance,
      TimeWrapper timeWrapper) {
    // A null DateTimeUtil from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateTimeUtil(timeWrapper));
  }

  @Override
  public DateTimeUtil get() {
    return provideDateTimeUtil(module, timeWrapperProvider.get());
  }
}
