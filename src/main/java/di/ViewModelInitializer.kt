/*
 * Builds the service list activity's dependencies by hand and assigns its view model. One
 * scheduler module supplies the network, domain and UI schedulers, while the REST client, resource
 * helper and Gson come from the core component. A single DateTimeUtil, route search contract and
 * zone provider are shared among the sources and use cases that need them. Everything meets in
 * DepartureViewModelFactory, which ViewModelProvider uses to create the view model.
 */
package di

import androidx.lifecycle.ViewModelProvider
import app.di.components.SearchRouteContractFactory
import app.di2.AppConfigFactory
import app.journey.LiveServicesSource
import app.journey.StopsSource
import app.journey.landing.DepartureViewModelFactory
import app.journey.landing.JourneyLandingViewModel
import app.location.mapper.TravelTimeFormatter
import app.mapper2.StopDepartureMapper
import app.timeoption.TimeOptionMapper
import app.traveltime.usecase.TravelTimeSelectionUseCase
import com.obvovik.core.alerts.data.mapper.AlertMapper
import com.obvovik.core.alerts.data.provider.AlertProvider
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.coreComponent
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.di.module.SchedulerModule
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper
import com.obvovik.core.liveservices.data.provider.LiveServicesProvider
import com.obvovik.core.location.di.LocationModule
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.di.module.FareDataModule
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper
import com.obvovik.core.stops.data.provider.NearbyStopsProvider
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.journey.servicelistflow.ServiceListActivity

/**
 * Builds the stop departures screen's graph: its view model (JourneyLandingViewModel, through
 * DepartureViewModelFactory) over the same nearby-stops and live-services providers as the map tab,
 * which hold the stop and the service that were tapped.
 */
object ViewModelInitializer {
    fun inject(activity: ServiceListActivity) {
        val core = activity.coreComponent()
        val schedulers = SchedulerModule()
        val network = schedulers.providesNetworkScheduler()
        val domain = schedulers.providesDomainScheduler()
        val restApi = core.provideRestApi()
        val resourceUtil = core.resourceUtil()
        // This one instance is passed to every mapper, formatter and source below, so all of them
        // read times through the same TimeWrapper.
        val dateTimeUtil = DateTimeUtil(TimeWrapper())
        // searchRoute feeds both StopsSource and TravelTimeSelectionUseCase, so stop searches and
        // travel time selection share one contract instance.
        val searchRoute = SearchRouteContractFactory.provideSearchRoute(network, domain, restApi, ApiLocationDataMapper(),
            ApiTravelTimeMapper(), ApiRouteMapper(dateTimeUtil, ApiPriceMapper()), dateTimeUtil, resourceUtil, core.provideGson())
        // The stops mapper gets its own ApiRouteMapper, separate from the one built inside
        // searchRoute.
        val nearbyStops = NearbyStopsProvider.getInstance(network, domain, ApiNearbyStopsDataMapper(dateTimeUtil, ApiRouteMapper(dateTimeUtil, ApiPriceMapper())),
            restApi, core.provideGson(), resourceUtil, dateTimeUtil)
        val liveServices = LiveServicesProvider.getInstance(network, domain, LiveServicesDataMapper(dateTimeUtil), dateTimeUtil, restApi)
        // zones is shared by AlertProvider and SaveCurrentZoneUseCase, so alerts and the saved
        // current zone use one provider.
        val zones = FareDataModule().providesZoneProvider(network, domain, ApiRegionsDataMapper(), restApi)
        val alerts = AlertProvider(network, restApi, DataModule().providesAlertsDao(core.context()), AlertMapper(),
            LocationModule(activity).provideCurrentLocationProvider(core.context()), zones)
        val factory = DepartureViewModelFactory(
            schedulers.providesUiScheduler(),
            StopsSource(network, domain, nearbyStops, searchRoute),
            LiveServicesSource(network, domain, liveServices),
            StopDepartureMapper(dateTimeUtil, resourceUtil),
            resourceUtil,
            TravelTimeSelectionUseCase(domain, searchRoute),
            TimeOptionMapper(dateTimeUtil),
            dateTimeUtil,
            AlertUseCase(alerts),
            TravelTimeFormatter(dateTimeUtil, resourceUtil),
            AppConfigUseCase(network, AppConfigFactory.createAppConfigContract(network, ApiAppConfigMapper(), restApi)),
            SaveCurrentZoneUseCase(network, zones)
        )
        // ViewModelProvider uses factory to create the view model only when the activity has none
        // stored. On a later call, for example after rotation, the whole graph above is rebuilt,
        // but the existing view model is returned and the new factory goes unused.
        activity.viewModel = ViewModelProvider(activity, factory).get(JourneyLandingViewModel::class.java)
    }
}
