/*
 * Builds the maintenance component for one MaintenanceActivity from the app's core component, the
 * activity itself and a SharedPreferencesModule on the activity's context, then injects the
 * activity.
 */
package maintenanceinjection

import app.di3.MaintenanceActivityComponent
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.maintenanceflow.MaintenanceActivity

/**
 * Builds the maintenance graph, which sets the activity's view-model factory.
 */
object ActivityInjector {
    /**
     * Each call builds a new component, so each activity instance gets its own.
     */
    fun inject(activity: MaintenanceActivity) =
        MaintenanceActivityComponent.builder()
            .setCoreComponent(activity.coreComponent())
            .setActivity(activity)
            .sharedPreferencesModule(SharedPreferencesModule(activity))
            .build()
            .inject(activity)
}
