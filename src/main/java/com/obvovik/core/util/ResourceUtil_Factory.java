/*
 * Builds ResourceUtil for Dagger injection. The factory keeps the Provider it was given, and each
 * get call asks that Provider for Android Resources and wraps them in a new ResourceUtil.
 */
package com.obvovik.core.util;

import javax.inject.Provider;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class ResourceUtil_Factory implements Factory {
  private final Provider resourcesProvider;

  public ResourceUtil_Factory(Provider resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ResourceUtil get() {
    // The raw Provider returns Object, hence the cast; a Provider yielding anything but Resources
    // fails here with a ClassCastException.
    return newInstance((Resources) resourcesProvider.get());
  }

  public static ResourceUtil_Factory create(Provider resourcesProvider) {
    return new ResourceUtil_Factory(resourcesProvider);
  }

  public static ResourceUtil newInstance(Resources resources) {
    return new ResourceUtil(resources);
  }
}
