/*
 * Builds the route-details dependency graph from the shared core component, the activity and a new
 * download module, then injects the activity's fields.
 */
package app.di2

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.journey.routedetailsflow.RouteDetailsActivity

fun RouteDetailsActivity.injectRouteDetails() {
    RouteDetailsComponentFactory.createBuilder()
        .setCoreComponent(coreComponent())
        .setActivity(this)
        .downloadModule(DownloadModule(this))
        .build()
        .inject(this)
}
