/*
 * Declares a component type extending BaseFragmentComponent whose builder collects a
 * JourneyLocationSearchFragment, a CoreComponent and a ServiceProvidersModule before build returns
 * it.
 */
package app.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.journey.journeylandingflow.JourneyLocationSearchFragment;

public interface JourneyLocationSearchComponent extends BaseFragmentComponent {
  interface Builder {
    Builder setFragment(JourneyLocationSearchFragment p0);

    Builder setCoreComponent(CoreComponent p0);

    Builder setSearchModule(ServiceProvidersModule p0);

    JourneyLocationSearchComponent build();
  }
}
