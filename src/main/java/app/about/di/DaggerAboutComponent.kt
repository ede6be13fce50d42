/*
 * Builds the About screen's wiring on demand: inject makes a ViewModelFactory holding one
 * HelpViewModel provider and sets it on the fragment. The builder keeps only the core component
 * for the graph, and inject draws the REST API from it. Everything else (scheduler, zone and
 * config modules, mappers) is created fresh by inject itself.
 */
package app.about.di

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.di.AppConfigModule
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.di.module.ZoneModule
import com.obvovik.user.about.AboutFragment
import javax.inject.Provider
import ui.help.HelpViewModel

/**
 * The About screen's graph: its help view model (the account's help address, by the current
 * zone) from the core graph, bound into the fragment's ViewModelFactory. The core component and
 * the shared-preferences module are required.
 */
class DaggerAboutComponent private constructor(private val coreComponent: CoreComponent) {

    /**
     * Each call makes its own SchedulerModule, so two injected fragments share only what
     * coreComponent supplies.
     */
    fun inject(fragment: AboutFragment) {
        val schedulers = SchedulerModule()
        // This one network scheduler serves the zone provider, both use cases and the config
        // provider.
        val network = schedulers.providesNetworkScheduler()
        val restApi = coreComponent.provideRestApi()
        // The lambda body runs each time this provider's get() is called, building a new zone
        // provider, both use cases and a view model each time; inject itself builds none of them.
        val viewModel = Provider<androidx.lifecycle.ViewModel> {
            HelpViewModel(
                schedulers.providesUiScheduler(),
                SaveCurrentZoneUseCase(network, ZoneModule().providesZoneProvider(
                    network, schedulers.providesDomainScheduler(), ApiRegionsDataMapper(), restApi)),
                AppConfigUseCase(network, AppConfigModule().providesAppConfigProvider(network, ApiAppConfigMapper(), restApi))
            )
        }
        // The map holds just the HelpViewModel entry, keyed by its class.
        fragment.viewModelFactory = ViewModelFactory(mapOf(HelpViewModel::class.java to viewModel))
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var sharedPreferencesModule: SharedPreferencesModule? = null

        /**
         * apply returns this Builder so the setters chain; a second call replaces the earlier
         * value.
         */
        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun sharedPreferencesModule(module: SharedPreferencesModule) = apply { sharedPreferencesModule = module }

        fun build(): DaggerAboutComponent {
            // Checked first, so a builder missing both values reports the shared-preferences
            // module; checkNotNull throws IllegalStateException with this message.
            checkNotNull(sharedPreferencesModule) { "SharedPreferencesModule must be set" }
            return DaggerAboutComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
        }
    }

    companion object {
        /**
         * The only way to get a Builder; the component's constructor is private.
         */
        fun builder() = Builder()
    }
}
