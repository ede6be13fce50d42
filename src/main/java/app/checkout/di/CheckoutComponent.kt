/*
 * Declares the checkout dependency graph and its builder. The builder takes two modules, the core
 * component and the activity, and then build creates the graph.
 */
package app.checkout.di

import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity

/** The checkout graph that DaggerCheckoutComponent builds: it injects CheckoutActivity. */
interface CheckoutComponent {

    /**
     * inject takes Any, so the compiler does not restrict which object is passed in.
     */
    fun inject(arg0: Any)

    interface CheckoutComponentBuilder {
        fun locationModule(locationModule: LocationModule): CheckoutComponentBuilder
        fun sharedPreferencesModule(sharedPreferencesModule: SharedPreferencesModule): CheckoutComponentBuilder
        fun setCoreComponent(coreComponent: CoreComponent): CheckoutComponentBuilder
        fun setActivity(activity: CheckoutActivity): CheckoutComponentBuilder
        fun build(): CheckoutComponent
    }
}
