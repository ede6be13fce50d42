/*
 * Dagger component contract for the service details screen. Its Builder takes the activity, the
 * core component, an AppConfigContractFactory and a LocationModule before build returns a
 * component that can inject ServiceDetailsActivity.
 */
package app.di.servicedetails;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity;

public abstract interface ServiceDetailsComponent
  extends BaseActivityComponent<ServiceDetailsActivity>
{
  public abstract interface Builder
  {
    public abstract Builder activity(ServiceDetailsActivity paramServiceDetailsActivity);
    
    public abstract Builder coreComponent(CoreComponent paramCoreComponent);
    
    /**
     * In ServiceDetailsComponents, build throws unless all four other setters have been called
     * first.
     */
    public abstract ServiceDetailsComponent build();
    
    public abstract Builder dependencies(AppConfigContractFactory paramAppConfigContractFactory);
    
    public abstract Builder locationModule(LocationModule paramLocationModule);
  }
}
