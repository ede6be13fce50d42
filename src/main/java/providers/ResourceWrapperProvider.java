/*
 * Hands the injection graph a FareViewDataMapper built around the ResourceUtil that its provider
 * supplies.
 */
package providers;

import javax.inject.Provider;

import app.fares.mapper.FareViewDataMapper;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;

/** Provides the fare row mapper, which words its prices through the app's resources. */
public final class ResourceWrapperProvider implements Factory<FareViewDataMapper> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  private ResourceWrapperProvider(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static ResourceWrapperProvider create(Provider<ResourceUtil> resourceUtilProvider) {
    return new ResourceWrapperProvider(resourceUtilProvider);
  }

  @Override
  public FareViewDataMapper get() {
    // Each call builds a new mapper and asks the ResourceUtil provider again; whether that gives
    // the same ResourceUtil depends on how the provider is scoped.
    return new FareViewDataMapper(resourceUtilProvider.get());
  }
}
