/*
 * Wires the purchase details screen by hand. getObject gives a builder that takes the core
 * component and the download module; build checks both and yields a Component. Its inject creates
 * every dependency afresh and stores in the fragment a ViewModelFactory that maps
 * JourneyRepository to a provider. That provider builds the view model lazily over the purchases
 * provider, the app config use case, a details mapper and a downloader, so inject must run before
 * the fragment uses viewModelFactory.
 */
package app.inject

import app.purchasedetails.PurchaseDetailsMapper
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.di.AppConfigModule
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper
import com.obvovik.core.purchase.data.mapper.PurchaseMapper
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper
import com.obvovik.core.purchase.data.provider.PurchasesProvider
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.user.purchasehistoryflow.purchasedetails.ui.PurchaseDetailsFragment
import javax.inject.Provider
import purchase.PurchaseDetailsRepository
import purchasedetails.JourneyRepository

/**
 * The purchase details screen's graph: its view model over the purchases provider
 * (`purchases/{id}`), the app config's passenger types and the download module's downloader.
 */
object ComponentFactory {
    /**
     * A fresh builder on each call, so settings from an earlier build never carry over.
     */
    fun getObject() = Builder()

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var downloadModule: DownloadModule? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }
        fun downloadModule(downloadModule: DownloadModule) = apply { this.downloadModule = downloadModule }
        // checkNotNull throws IllegalStateException when either setter was skipped, so both calls
        // are required before build.
        fun build() = Component(checkNotNull(coreComponent), checkNotNull(downloadModule))
    }

    class Component(private val coreComponent: CoreComponent, private val downloadModule: DownloadModule) {
        fun inject(fragment: PurchaseDetailsFragment) {
            // One SchedulerModule per injection; its network scheduler is shared by the purchases
            // provider, the app config use case and the view model, and the same module supplies
            // the UI scheduler.
            val schedulers = SchedulerModule()
            val network = schedulers.providesNetworkScheduler()
            val restApi = coreComponent.provideRestApi()
            // One DateTimeUtil instance is shared by every date-handling mapper below, including
            // the details mapper.
            val dateTimeUtil = DateTimeUtil(TimeWrapper())
            // The provider reads through the REST API and the purchase DAO taken from the core
            // context; each mapper here gets its own ApiPriceMapper and PurchaseTicketMapper
            // instances.
            val purchases = PurchasesProvider(restApi, network, ApiPurchasesMapper(ApiPriceMapper(), dateTimeUtil),
                DataModule().providePurchaseDao(coreComponent.context()), PurchaseMapper(PurchaseTicketMapper(), dateTimeUtil),
                PurchaseTicketMapper(), ApiPurchaseDetailsMapper(ApiPriceMapper(), dateTimeUtil, ApiTicketMapper(ApiPriceMapper())))
            val appConfig = AppConfigUseCase(network, AppConfigModule().providesAppConfigProvider(network, ApiAppConfigMapper(), restApi))
            // The lambda runs only when the provider is asked, so the view model and its
            // downloader are built lazily, and a new one on each invocation.
            val viewModel = Provider<androidx.lifecycle.ViewModel> {
                JourneyRepository(schedulers.providesUiScheduler(), network, PurchaseDetailsRepository(purchases, appConfig),
                    PurchaseDetailsMapper(dateTimeUtil, coreComponent.resourceUtil()),
                    DownloadProvider(downloadModule.provideDownloadManager(), UserRepository()))
            }
            // The map has one entry, keyed by the JourneyRepository class, so that is the only
            // class this map gives a provider for.
            fragment.viewModelFactory = ViewModelFactory(mapOf(JourneyRepository::class.java to viewModel))
        }
    }
}
