/*
 * Injects a TicketBuyFragment by building its Dagger component from the activity's core component
 * and a module bound to that fragment.
 */
package app.ticketbuy.inject

import android.app.Activity
import com.obvovik.core.base.coreComponent
import com.obvovik.tickets.ticketbuyflow.ui.TicketBuyFragment

fun TicketBuyFragment.inject(activity: Activity) {
    TicketBuyComponent.builder()
        .coreComponent(coreComponent(activity))
        .ticketBuyModule(TicketBuyModule(this@inject))
        .fragment(this@inject)
        .build()
        .inject(this@inject)
}
