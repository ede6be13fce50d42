/*
 * Declares the contract implemented by DaggerJourneyMapComponent: it extends
 * BaseFragmentComponent, and its builder collects the JourneyMapFragment, CoreComponent,
 * JourneyMapModule, LocationModule and SharedPreferencesModule. The implementation creates every
 * other module it needs inside build, so the builder has no setters for them.
 */
package app.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.journey.journeylandingflow.JourneyMapFragment;

public interface JourneyMapComponent extends BaseFragmentComponent {
  /**
   * All five setters must be called before build(), which passes each stored value to Preconditions.checkBuilderRequirement.
   */
  interface Builder {
    Builder setFragment(JourneyMapFragment p0);

    Builder setCoreComponent(CoreComponent p0);

    Builder setAppComponent(JourneyMapModule p0);

    Builder locationModule(LocationModule p0);

    Builder sharedPreferencesModule(SharedPreferencesModule p0);

    JourneyMapComponent build();
  }
}
