/*
 * Wires the service details activity from the app-wide core component, an app config contract
 * factory and a location module, all built from the activity. Each call builds a new component and
 * injects straight away without keeping it.
 */
package di

import app.di.servicedetails.AppConfigContractFactory
import app.di.servicedetails.ServiceDetailsComponents
import com.obvovik.core.base.coreComponent
import com.obvovik.core.location.di.LocationModule
import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity

/**
 * Builds the live service screen's graph, which sets the activity's view model.
 */
object ServiceDetailsInjector {
    fun inject(activity: ServiceDetailsActivity) =
        ServiceDetailsComponents.newBuilder()
            .activity(activity)
            .coreComponent(activity.coreComponent())
            .dependencies(AppConfigContractFactory(activity))
            .locationModule(LocationModule(activity))
            .build()
            .inject(activity)
}
