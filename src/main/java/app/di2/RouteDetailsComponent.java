/*
 * Declares the injector for RouteDetailsActivity and the builder contract behind it. The builder
 * collects three inputs before build creates the component: the CoreComponent, a DownloadModule
 * and the activity itself.
 */
package app.di2;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DownloadModule;
import com.obvovik.journey.routedetailsflow.RouteDetailsActivity;

public interface RouteDetailsComponent extends BaseActivityComponent {

  interface RouteDetailsComponentBuilder {

    RouteDetailsComponentBuilder setCoreComponent(CoreComponent coreComponent);

    RouteDetailsComponentBuilder downloadModule(DownloadModule downloadModule);

    RouteDetailsComponentBuilder setActivity(RouteDetailsActivity activity);

    RouteDetailsComponent build();
  }
}
