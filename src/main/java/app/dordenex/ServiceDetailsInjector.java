/*
 * Member-injection helper that writes the given view model straight into the activity's viewModel
 * field.
 */
package app.dordenex;

import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity;
import dagger.MembersInjector;

public abstract class ServiceDetailsInjector implements MembersInjector {
  public static void injectPresenter(ServiceDetailsActivity activity, LiveServicesViewModel viewModel) {
    activity.viewModel = viewModel;
  }
}
