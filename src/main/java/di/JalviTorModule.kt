package di

import app.jalvitor.di.JalviTorComponentFactory
import com.obvovik.core.base.coreComponent
import com.obvovik.core.location.di.LocationModule
import com.obvovik.journey.journeysearchflow.JalviTorActivity

/**
 * Builds the journey search's component and injects the activity; a new component on each call.
 */
object JalviTorModule {
    fun inject(activity: JalviTorActivity) {
        JalviTorComponentFactory.builder()
            .activity(activity)
            .coreComponent(activity.coreComponent())
            .locationModule(LocationModule(activity))
            .build()
            .inject(activity)
    }
}
