/*
 * Builds the passenger types screen's injector from the core graph. On inject it gives the
 * fragment a view model factory whose lambda creates BuyTicketViewModel from the UI scheduler and
 * the fares repository. The Builder needs both the core graph and the fragment set before build(),
 * and the module passed to it is accepted and dropped.
 */
package app.tickets.othertickets

import app.tickets.di.OrderDependencies
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.tickets.order.ui.othertickets.OtherTicketsFragment
import ticketorder.BuyTicketViewModel

/** The passenger types screen's graph: its view model, which reads a zone's passenger types. */
class DaggerOtherTicketsComponent private constructor(private val coreComponent: CoreComponent) {

    /**
     * Each call wraps the core graph in a new OrderDependencies, and factory receives a lambda
     * rather than a ready view model.
     */
    fun inject(fragment: OtherTicketsFragment) {
        val deps = OrderDependencies(coreComponent)
        fragment.viewModelFactory = deps.factory(BuyTicketViewModel::class.java) {
            BuyTicketViewModel(deps.uiScheduler, deps.faresRepository)
        }
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: OtherTicketsFragment? = null

        fun setCoreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun setOtherTicketsFragment(fragment: OtherTicketsFragment) = apply { this.fragment = fragment }
        fun setOtherTicketsModule(module: OtherTicketsModule) = this

        fun build(): DaggerOtherTicketsComponent {
            // The fragment is checked but not kept. build() throws IllegalStateException if either
            // setter was skipped, and only the core graph reaches the component.
            checkNotNull(fragment) { "OtherTicketsFragment must be set" }
            return DaggerOtherTicketsComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The module TicketInjectors hands the passenger types graph; it provides nothing of its own. */
class OtherTicketsModule
