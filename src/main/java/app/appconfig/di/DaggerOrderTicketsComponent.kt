package app.appconfig.di

import app.ticket.viewmodel.TicketViewModel
import app.tickets.di.OrderDependencies
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.tickets.order.ui.OrderTicketsActivity

/**
 * The order flow activity's graph: its view model (the basket, and the zones of a region) from the
 * core graph. The builder takes what TicketInjectors hands it; the core component and the activity
 * are required.
 */
class DaggerOrderTicketsComponent private constructor(private val coreComponent: CoreComponent) {

    fun inject(activity: OrderTicketsActivity) {
        val deps = OrderDependencies(coreComponent)
        activity.viewModelFactory = deps.factory(TicketViewModel::class.java) {
            TicketViewModel(deps.uiScheduler, deps.faresRepository, deps.basketManager, deps.appConfigUseCase, deps.saveCurrentZoneUseCase)
        }
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: OrderTicketsActivity? = null

        fun setCoreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun setOrderTicketsActivity(activity: OrderTicketsActivity) = apply { this.activity = activity }
        fun setAppConfigFactory(appConfigFactory: AppConfigFactory) = this
        fun setSharedPreferencesModule(module: SharedPreferencesModule) = this

        fun build(): DaggerOrderTicketsComponent {
            checkNotNull(activity) { "OrderTicketsActivity must be set" }
            return DaggerOrderTicketsComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
