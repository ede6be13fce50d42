/*
 * Declares the builder contract that the factory's Builder implements: a caller sets the activity,
 * core component and location module, then calls build.
 */
package app.jalvitor.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.journey.journeysearchflow.JalviTorActivity;

/**
 * Component for JalviTorActivity, built through JalviTorComponentFactory.builder().
 */
public interface JalviTorComponent extends BaseActivityComponent {

    /**
     * Setters may be called in any order, but all three must be set before build, which throws
     * IllegalStateException for any that is missing.
     */
    interface ComponentBuilder {
        ComponentBuilder activity(JalviTorActivity activity);

        JalviTorComponent build();

        ComponentBuilder coreComponent(CoreComponent coreComponent);

        ComponentBuilder locationModule(LocationModule locationModule);
    }
}
