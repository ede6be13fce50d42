/*
 * Creates a ResourceUtil from Android Resources using UtilityModule.provideResourceUtil. get()
 * resolves Resources from its Provider at call time and forwards it with the module to the static
 * method, so each call yields whatever the module builds for that Resources instance.
 */
package com.obvovik.core.di.module;

import android.content.res.Resources;

import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilityModule_ProvideResourceUtilFactory implements Factory<ResourceUtil> {
  private final UtilityModule module;

  private final Provider<Resources> resourcesProvider;

  public UtilityModule_ProvideResourceUtilFactory(UtilityModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static UtilityModule_ProvideResourceUtilFactory create(UtilityModule module,
      Provider<Resources> resourcesProvider) {
    return new UtilityModule_ProvideResourceUtilFactory(module, resourcesProvider);
  }

  public static ResourceUtil provideResourceUtil(UtilityModule instance, Resources resources) {
    // checkNotNullFromProvides converts a null ResourceUtil into a NullPointerException rather
    // than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceUtil(resources));
  }

  @Override
  public ResourceUtil get() {
    return provideResourceUtil(module, resourcesProvider.get());
  }
}
