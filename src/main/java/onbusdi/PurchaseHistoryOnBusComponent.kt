/*
 * Wires the on-bus purchase history fragment by hand: it takes the REST API from the core
 * component, builds the schedulers and use cases, and puts a HelpViewModel provider into the
 * fragment's ViewModelFactory.
 */
package onbusdi

import app.help.HelpViewModel
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.di.AppConfigModule
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.di.module.ZoneModule
import com.obvovik.user.purchasehistoryonbus.ui.PurchaseHistoryOnBusFragment
import javax.inject.Provider

/** Injects the on-bus purchase history's help screen: HelpViewModel over the app config and the current zone. */
object PurchaseHistoryOnBusComponent {
    fun inject(fragment: PurchaseHistoryOnBusFragment) {
        // requireContext throws IllegalStateException if the fragment is not attached, so inject
        // must run after attach.
        val core = coreComponent(fragment.requireContext())
        val schedulers = SchedulerModule()
        // One network scheduler serves both the app config and the zone use cases and their
        // providers.
        val network = schedulers.providesNetworkScheduler()
        val restApi = core.provideRestApi()
        // The lambda builds a fresh HelpViewModel with its own use cases each time the provider is
        // asked; nothing is built here yet.
        val viewModel = Provider<androidx.lifecycle.ViewModel> {
            HelpViewModel(
                schedulers.providesUiScheduler(),
                AppConfigUseCase(network, AppConfigModule().providesAppConfigProvider(network, ApiAppConfigMapper(), restApi)),
                SaveCurrentZoneUseCase(network, ZoneModule().providesZoneProvider(network,
                    schedulers.providesDomainScheduler(), ApiRegionsDataMapper(), restApi))
            )
        }
        // The map holds just the HelpViewModel entry, keyed by its class.
        fragment.viewModelFactory = ViewModelFactory(mapOf(HelpViewModel::class.java to viewModel))
    }
}
