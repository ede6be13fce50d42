/*
 * Wires the order-tickets activity and six of its fragments. Each call builds a fresh Dagger
 * component, giving it the core component taken from the passed activity, the receiver itself and
 * per-screen modules, then injects the receiver's fields. The component is discarded when the call
 * returns, so calling an injector twice produces a second, separate graph.
 */
package app.tickets.di

import android.app.Activity
import app.appconfig.di.AppConfigFactory
import app.appconfig.di.DaggerOrderTicketsComponent
import app.appconfig.provider.DaggerZoneComponent
import app.tickets.coverage.DaggerCoverageComponent
import app.tickets.othertickets.DaggerOtherTicketsComponent
import app.tickets.othertickets.OtherTicketsModule
import app.appconfig.DaggerPassengerCategoryComponent
import app.appconfig.AppConfigModule2
import app.appconfig.di.TicketSelectorFirstComponent as DaggerTicketSelectorFirstComponent
import app.tickets.zoneinfo.DaggerZoneInfoComponent
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.tickets.order.ui.OrderTicketsActivity
import com.obvovik.tickets.order.ui.coverage.CoverageFragment
import com.obvovik.tickets.order.ui.othertickets.OtherTicketsFragment
import com.obvovik.tickets.order.ui.passengercategory.PassengerCategoryFragment
import com.obvovik.tickets.order.ui.ticketselector.first.TicketSelectorFirstFragment
import com.obvovik.tickets.order.ui.zone.ZoneFragment
import com.obvovik.tickets.order.ui.zoneinfo.ZoneInfoFragment

/**
 * The core component comes from the activity argument, while the shared-preferences module uses
 * the receiver's own context.
 */
fun OrderTicketsActivity.injectOrderTickets(activity: Activity) {
    DaggerOrderTicketsComponent.builder()
        .setCoreComponent(coreComponent(activity))
        .setOrderTicketsActivity(this)
        .setAppConfigFactory(AppConfigFactory())
        .setSharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}

/**
 * context!! throws if the fragment is not attached. This injector and every fragment injector
 * below must therefore run only once the fragment has a context.
 */
fun CoverageFragment.injectCoverage(activity: Activity) {
    DaggerCoverageComponent.builder()
        .setCoreComponent(coreComponent(activity))
        .setCoverageFragment(this)
        .downloadModule(DownloadModule(context!!))
        .build()
        .inject(this)
}

fun OtherTicketsFragment.injectOtherTickets(activity: Activity) {
    DaggerOtherTicketsComponent.builder()
        .setCoreComponent(coreComponent(activity))
        .setOtherTicketsFragment(this)
        .setOtherTicketsModule(OtherTicketsModule())
        .build()
        .inject(this)
}

/**
 * Here the appConfigModule setter receives an AppConfigModule2 instance.
 */
fun PassengerCategoryFragment.injectPassengerCategory(activity: Activity) {
    DaggerPassengerCategoryComponent.builder()
        .coreComponent(coreComponent(activity))
        .fragment2(this)
        .appConfigModule(AppConfigModule2())
        .sharedPreferencesModule(SharedPreferencesModule(context!!))
        .build()
        .inject(this)
}

/**
 * DaggerTicketSelectorFirstComponent is an import alias for TicketSelectorFirstComponent. Its
 * appConfigModule setter takes an AppConfigFactory, not AppConfigModule2 as in the
 * passenger-category injector.
 */
fun TicketSelectorFirstFragment.injectTicketSelector(activity: Activity) {
    DaggerTicketSelectorFirstComponent.builder()
        .coreComponent(coreComponent(activity))
        .appConfigModule(AppConfigFactory())
        .fragment(this)
        .sharedPreferencesModule(SharedPreferencesModule(context!!))
        .build()
        .inject(this)
}

/**
 * The Zone and ZoneInfo injectors differ in their module. Zone gets shared preferences, while
 * ZoneInfo gets a download module built from the fragment context.
 */
fun ZoneFragment.injectZone(activity: Activity) {
    DaggerZoneComponent.builder()
        .setCoreComponent(coreComponent(activity))
        .setZoneFragment(this)
        .setSharedPreferencesModule(SharedPreferencesModule(context!!))
        .build()
        .inject(this)
}

fun ZoneInfoFragment.injectZoneInfo(activity: Activity) {
    DaggerZoneInfoComponent.builder()
        .setCoreComponent(coreComponent(activity))
        .setZoneInfoFragment(this)
        .downloadModule(DownloadModule(context!!))
        .build()
        .inject(this)
}
