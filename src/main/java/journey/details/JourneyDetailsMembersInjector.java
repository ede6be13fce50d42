/*
 * Gives JourneyDetailsActivity its view model from the injection graph by assigning the activity's
 * field.
 */
package journey.details;

import com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity;

import dagger.MembersInjector;

/** Sets the journey details screen's view model. */
public abstract class JourneyDetailsMembersInjector implements MembersInjector<JourneyDetailsActivity> {

    /**
     * The activity's code sees the view model only after this call has set the field.
     */
    public static void injectViewModel(JourneyDetailsActivity instance, JourneyDetailsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
