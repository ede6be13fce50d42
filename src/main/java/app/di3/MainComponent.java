/*
 * Declares the main-screen component, which adds nothing to BaseActivityComponent, and the builder
 * contract through which a caller supplies the MainActivity, CoreComponent, LocationModule and
 * SharedPreferencesModule before calling build.
 */
package app.di3;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.mainflow.MainActivity;

public interface MainComponent extends BaseActivityComponent {

    public interface MainComponentBuilder {
        MainComponent build();

        MainComponentBuilder setActivity(MainActivity activity);

        MainComponentBuilder setCoreComponent(CoreComponent coreComponent);

        MainComponentBuilder locationModule(LocationModule locationModule);

        MainComponentBuilder setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);
    }
}
