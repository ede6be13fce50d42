/*
 * Declares the maintenance-screen component, which adds nothing to BaseActivityComponent, and its
 * builder contract; unlike the splash and main builders it takes no LocationModule, only the
 * MaintenanceActivity, CoreComponent and SharedPreferencesModule.
 */
package app.di3;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.maintenanceflow.MaintenanceActivity;

public interface MaintenanceComponent extends BaseActivityComponent {

    public interface MaintenanceComponentBuilder {
        MaintenanceComponentBuilder setCoreComponent(CoreComponent coreComponent);

        MaintenanceComponentBuilder setActivity(MaintenanceActivity activity);

        MaintenanceComponent build();

        MaintenanceComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);
    }

}
