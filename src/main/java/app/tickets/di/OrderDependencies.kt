/*
 * Every property except schedulers is a getter, so each read builds its objects again. For
 * example, reading faresRepository twice gives two repositories, each with its own app-config use
 * case, contracts and mappers. Only the SchedulerModule is created once per instance. Readers take
 * just the pieces they need, and no order of reads is required.
 */
package app.tickets.di

import app.appconfig.di.AppConfigFactory
import app.fares.BasketManager
import app.fares.FaresRepository
import app.fares.mapper.CaltaLiaMapper
import app.fares.mapper.FareViewDataMapper
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.core.download.data.DownloadZoneUseCase
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.di.module.FareDataModule
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper
import com.obvovik.core.user.di.module.FaresModule
import androidx.lifecycle.ViewModel
import com.obvovik.core.base.ViewModelFactory
import javax.inject.Provider

/**
 * What the order flow's screens take, built from the core graph with the same modules the other
 * screens' components use (their providers are shared instances, so the basket is one).
 */
internal class OrderDependencies(private val core: CoreComponent) {
    /**
     * This is the only stored field; all three scheduler getters read from this one module
     * instance.
     */
    private val schedulers = SchedulerModule()
    val uiScheduler get() = schedulers.providesUiScheduler()
    private val network get() = schedulers.providesNetworkScheduler()
    private val domain get() = schedulers.providesDomainScheduler()
    /**
     * The REST API is fetched from the core component on every read, not cached.
     */
    private val restApi get() = core.provideRestApi()

    /**
     * appConfigUseCase reads this getter, and basketManager reads both it and appConfigUseCase, so
     * a basket manager ends up holding two separately built contracts.
     */
    val appConfigContract get() = AppConfigFactory().createAppConfig(network, ApiAppConfigMapper(), restApi)
    val appConfigUseCase get() = AppConfigUseCase(network, appConfigContract)
    /**
     * Each read calls providesZoneProvider on a new FareDataModule. Whether the repository, the
     * zone-saving use case and the download use case share one contract therefore depends on that
     * method.
     */
    val zoneContract get() = FareDataModule().providesZoneProvider(network, domain, ApiRegionsDataMapper(), restApi)

    /**
     * The arguments run in this order: network, domain, buy-ticket contract, zone contract, region
     * contract. The buy-ticket contract also takes an app-config use case built by its own read of
     * that getter.
     */
    val faresRepository
        get() = FaresRepository(
            network, domain,
            FareDataModule().providesBuyTicketProvider(
                network, domain, ApiRegionsDataMapper(), ApiFaresDataMapper(ApiPriceMapper()),
                ApiPassengerTypeDataMapper(), restApi, appConfigUseCase
            ),
            zoneContract,
            FareDataModule().providesRegionProvider(network, domain, ApiRegionsDataMapper(), restApi)
        )

    /**
     * Each read builds a new fare DAO from core.context() and a new fare provider from it.
     */
    val basketManager
        get() = BasketManager(
            network,
            FaresModule().provideFareProvider(
                network, DataModule().provideFareDao(core.context()), FareRepositoryMapper(), appConfigUseCase
            ),
            appConfigContract
        )

    val saveCurrentZoneUseCase get() = SaveCurrentZoneUseCase(network, zoneContract)
    /**
     * This is a function rather than a getter because the download manager comes from a module the
     * caller supplies; the UserRepository is created here.
     */
    fun downloadZoneUseCase(downloadModule: DownloadModule) =
        DownloadZoneUseCase(DownloadProvider(downloadModule.provideDownloadManager(), UserRepository()), zoneContract)
    val caltaLiaMapper get() = CaltaLiaMapper()
    val fareViewDataMapper get() = FareViewDataMapper(core.resourceUtil())

    /** A factory that makes the one view model a screen of the flow asks for. */
    fun factory(viewModelClass: Class<out ViewModel>, create: () -> ViewModel) =
        ViewModelFactory(mapOf(viewModelClass to Provider { create() }))
}
