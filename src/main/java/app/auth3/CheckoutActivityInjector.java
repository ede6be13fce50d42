package app.auth3;

import com.obvovik.payment.checkoutflow.ui.CheckoutActivity;

public abstract class CheckoutActivityInjector implements b8.a {

    /**
     * Overwrites the activity's viewModel field, so call before the activity reads it.
     */
    public static void injectFlowState(CheckoutActivity activity, CheckoutViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
