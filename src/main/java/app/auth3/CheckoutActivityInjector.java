/*
 * Sets the checkout view model directly on a CheckoutActivity's field, as the member-injection
 * step.
 */
package app.auth3;

import com.obvovik.payment.checkoutflow.ui.CheckoutActivity;
import dagger.MembersInjector;

public abstract class CheckoutActivityInjector implements MembersInjector {

    public static void injectFlowState(CheckoutActivity activity, CheckoutViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
