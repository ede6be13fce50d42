/*
 * Each static method only assigns one dependency straight into a field of JalviTorActivity, which
 * lives in another package, so those fields must stay public.
 */
package app.journey2;

import app.traveltime.TravelTimeSelectionViewModel;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.journey.journeysearchflow.JalviTorActivity;

/** Sets the journey search activity's injected fields. */
public final class JalviTorInjector {

    private JalviTorInjector() {
    }

    public static void injectPresenter(JalviTorActivity activity, JourneyViewModel viewModel) {
        activity.viewModel = viewModel;
    }

    /**
     * Despite its name, this sets the activity's time-selection view model, not a navigator.
     */
    public static void injectNavigator(JalviTorActivity activity, TravelTimeSelectionViewModel viewModel) {
        activity.timeSelectionViewModel = viewModel;
    }

    public static void injectDateTimeUtil(JalviTorActivity activity, DateTimeUtil dateTimeUtil) {
        activity.dateTimeUtil = dateTimeUtil;
    }
}
