/*
 * Declares the builder contract for a component that injects a PurchasedTicketsFragment: callers
 * pass in the core component, the purchase module and the fragment, then call build().
 */
package payment.inject;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment;

public interface FragmentComponent extends BaseFragmentComponent {
  interface Builder {

    Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

    Builder setCoreComponent(CoreComponent applicationComponent);

    Builder setAppComponent(PurchaseConfirmationModule purchaseModule);

    /**
     * The PurchaseComponents implementation rejects a missing fragment, core component or purchase
     * module here.
     */
    FragmentComponent build();

    Builder setFragment(PurchasedTicketsFragment purchasedActivity);
  }
}
