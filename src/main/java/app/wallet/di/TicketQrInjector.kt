/*
 * Injects a TicketQrActivity's dependencies through a component built from the core component and
 * the activity's shared preferences.
 */
package app.wallet.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.wallet.qr.TicketQrActivity

fun TicketQrActivity.inject() {
    TicketQrComponent.builder()
        .activity(this)
        .coreComponent(coreComponent())
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
