package app.checkout;

import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment;

/** Sets the view model of the order confirmation, as PurchaseComponents builds it. */
public final class CheckoutFragmentInjector {

    private CheckoutFragmentInjector() {
    }

    public static void injectViewModel(PurchasedTicketsFragment fragment, CheckoutViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
