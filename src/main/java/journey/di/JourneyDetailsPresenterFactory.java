/*
 * Turns a JourneyDetailsViewModelFactory and an activity into a JourneyDetailsViewModel through
 * SearchRouteModule.provideViewModel.
 */
package journey.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey.details.JourneyDetailsViewModel;
import journey.details.JourneyDetailsViewModelFactory;

public abstract class JourneyDetailsPresenterFactory implements Factory<JourneyDetailsViewModel> {
  public static JourneyDetailsViewModel createPresenter(JourneyDetailsViewModelFactory factory,
      AppCompatActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if the provider method returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(SearchRouteModule.provideViewModel(factory, activity));
  }
}
