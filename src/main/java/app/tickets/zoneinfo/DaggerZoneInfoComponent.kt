/*
 * Builds the zone info sheet's injector. On inject it gives the fragment a view model factory
 * whose lambda creates ZoneInfoViewModel from the UI scheduler, the fares repository and a zone
 * download use case made with the stored DownloadModule. The builder needs the core graph, the
 * fragment and the download module set before build(), and the fragment is only checked, not
 * stored.
 */
package app.tickets.zoneinfo

import app.tickets.di.OrderDependencies
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.tickets.order.ui.zoneinfo.ZoneInfoFragment
import app.zone.ZoneInfoViewModel

/** The zone info sheet's graph: its view model, which reads a zone's polygon and places and downloads its PDF. */
class DaggerZoneInfoComponent private constructor(
    private val coreComponent: CoreComponent,
    private val downloadModule: DownloadModule,
) {

    fun inject(fragment: ZoneInfoFragment) {
        val deps = OrderDependencies(coreComponent)
        fragment.viewModelFactory = deps.factory(ZoneInfoViewModel::class.java) {
            // The component's own download module is handed in here, because OrderDependencies is
            // built from the core graph alone.
            ZoneInfoViewModel(deps.uiScheduler, deps.faresRepository, deps.downloadZoneUseCase(downloadModule))
        }
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: ZoneInfoFragment? = null
        private var downloadModule: DownloadModule? = null

        fun setCoreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun setZoneInfoFragment(fragment: ZoneInfoFragment) = apply { this.fragment = fragment }
        fun downloadModule(downloadModule: DownloadModule) = apply { this.downloadModule = downloadModule }

        fun build(): DaggerZoneInfoComponent {
            // If any of the three is missing, build() throws IllegalStateException with the
            // matching message.
            checkNotNull(fragment) { "ZoneInfoFragment must be set" }
            return DaggerZoneInfoComponent(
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
