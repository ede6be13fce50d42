/*
 * Declares the journey details component and its builder, which must receive a CoreComponent and
 * the JourneyDetailsActivity before build returns a component.
 */
package journey.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity;

public interface JourneyDetailsComponent extends BaseActivityComponent {
  interface ComponentBuilder {
    ComponentBuilder coreComponent(CoreComponent coreComponent);

    ComponentBuilder activity(JourneyDetailsActivity activity);

    JourneyDetailsComponent build();
  }
}
