/*
 * Injects a RouteViewModel into RouteDetailsActivity by writing straight to its viewModel field,
 * which must be public because the activity sits in another package.
 */
package app.routedetails;

import dagger.MembersInjector;

import com.obvovik.journey.routedetailsflow.RouteDetailsActivity;

public abstract class RouteDetailsInjector implements MembersInjector<RouteDetailsActivity> {

    public static void injectComponent(RouteDetailsActivity routDetailsActivity, RouteViewModel viewModel) {
        routDetailsActivity.viewModel = viewModel;
    }

}
