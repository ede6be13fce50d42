/*
 * The Builder collects the core component, download module and fragment. build checks all three
 * but keeps only the first two. inject builds a new OrderDependencies each time and uses it to
 * make a factory that knows only ZoneDownloadViewModel.
 */
package app.tickets.coverage

import app.tickets.di.OrderDependencies
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.tickets.order.ui.coverage.CoverageFragment
import zone.ZoneDownloadViewModel

/** The coverage screen's graph: its view model, which reads a zone's polygon and downloads its PDF. */
class DaggerCoverageComponent private constructor(
    private val coreComponent: CoreComponent,
    private val downloadModule: DownloadModule,
) {

    fun inject(fragment: CoverageFragment) {
        val deps = OrderDependencies(coreComponent)
        // The lambda runs whenever the factory's provider is asked. Each run reads the
        // faresRepository getter and calls downloadZoneUseCase, both of which build new objects.
        fragment.viewModelFactory = deps.factory(ZoneDownloadViewModel::class.java) {
            ZoneDownloadViewModel(deps.uiScheduler, deps.faresRepository, deps.downloadZoneUseCase(downloadModule))
        }
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: CoverageFragment? = null
        private var downloadModule: DownloadModule? = null

        fun setCoreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun setCoverageFragment(fragment: CoverageFragment) = apply { this.fragment = fragment }
        fun downloadModule(downloadModule: DownloadModule) = apply { this.downloadModule = downloadModule }

        fun build(): DaggerCoverageComponent {
            // The fragment is required even though it is never stored. Each missing value throws
            // IllegalStateException with the given message.
            checkNotNull(fragment) { "CoverageFragment must be set" }
            return DaggerCoverageComponent(
                checkNotNull(coreComponent) { "CoreComponent must be set" },
                checkNotNull(downloadModule) { "DownloadModule must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
