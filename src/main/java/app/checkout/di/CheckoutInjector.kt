/*
 * Injects a CheckoutActivity through the Dagger-generated CheckoutComponent, built from the app's
 * core component, the activity itself, and location and shared-preferences modules created with
 * that activity.
 */
package app.checkout.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity

fun CheckoutActivity.inject() {
    DaggerCheckoutComponent.builder()
        .setCoreComponent(coreComponent())
        .setActivity(this)
        .locationModule(LocationModule(this))
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
