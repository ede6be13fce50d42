package com.obvovik.core.util;

import T8.a;

import android.content.res.Resources;

import e8.d_2;

public final class ResourceUtil_Factory implements d_2 {
  private final a resourcesProvider;

  /**
   * The provider is stored, not read, so nothing is resolved until get() runs.
   */
  public ResourceUtil_Factory(a resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ResourceUtil get() {
    // Resources are fetched from the provider on every call, and any other type fails here with
    // ClassCastException.
    return newInstance((Resources) resourcesProvider.get());
  }

  public static ResourceUtil_Factory create(a resourcesProvider) {
    return new ResourceUtil_Factory(resourcesProvider);
  }

  public static ResourceUtil newInstance(Resources resources) {
    return new ResourceUtil(resources);
  }
}
