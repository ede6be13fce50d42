package app.dordenex;

import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity;

public abstract class ServiceDetailsInjector implements b8.a {
  /**
   * Assigns the view model directly to the activity field. The latest call wins.
   */
  public static void injectPresenter(ServiceDetailsActivity activity, LiveServicesViewModel viewModel) {
    activity.viewModel = viewModel;
  }
}
