/*
 * Builds PurchaseComponents for a PurchasedTicketsFragment from the activity's core component, a
 * PurchaseConfirmationModule bound to this fragment and activity-backed shared preferences, then
 * injects the fragment's dependencies.
 */
package payment.inject

import android.app.Activity
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment

fun PurchasedTicketsFragment.inject(activity: Activity) {
    PurchaseComponents
        .builder()
        .setCoreComponent(activity.coreComponent())
        .setAppComponent(PurchaseConfirmationModule(this))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .setFragment(this)
        .build()
        .inject(this)
}
