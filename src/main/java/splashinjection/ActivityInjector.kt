/*
 * Builds the splash component for one SplashActivity from the core component, the activity, and a
 * LocationModule and a SharedPreferencesModule both made on the activity, then injects the
 * activity.
 */
package splashinjection

import app.di3.DaggerSplashComponent
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.splashflow.SplashActivity

/**
 * Builds the splash graph for the activity and sets its view model.
 */
object ActivityInjector {
    /**
     * Each call builds a new component, so each activity instance gets its own graph.
     */
    fun inject(activity: SplashActivity) =
        DaggerSplashComponent.builder()
            .setCoreComponent(activity.coreComponent())
            .setActivity(activity)
            .locationModule(LocationModule(activity))
            .sharedPreferencesModule(SharedPreferencesModule(activity))
            .build()
            .inject(activity)
}
