/*
 * Wires the main activity's dependency graph from the app-wide core component plus per-activity
 * location and shared-preferences modules, then injects the activity. Each call builds a fresh
 * component, which is not stored.
 */
package di

import app.di3.MainActivityComponent
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.mainflow.MainActivity

/**
 * Builds the main screen's graph, which sets the activity's view-model factory.
 */
object ActivityInjector {
    fun inject(activity: MainActivity) =
        MainActivityComponent.builder()
            .setActivity(activity)
            .setCoreComponent(activity.coreComponent())
            .locationModule(LocationModule(activity))
            .setSharedPreferencesModule(SharedPreferencesModule(activity))
            .build()
            .inject(activity)
}
