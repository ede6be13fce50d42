/*
 * Hosts the ticket-ordering flow. The intent action picks which navigation graph goes into the
 * host fragment: zone tickets, fares for one zone, zone selection for a region, or a journey
 * route. Intent extras supply the graph arguments and the toolbar text. TicketViewModel supplies
 * fares, help text and alerts, while an activity-scoped ZoneViewModel supplies the title, the zone
 * code and the events. An action event reruns setup for the current action and sends cross-module
 * launches to the main catalogue instead.
 */
package com.obvovik.tickets.order.ui

import ticketresources.R
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import ticketbinding.OrderTicketsBinding
import app.journey.nav.JourneyRouteArgs
import app.tickets.di.injectOrderTickets
import app.ticket.viewmodel.TicketViewModel
import com.obvovik.core.Activities
import com.obvovik.core.base.InjectableBaseActivity
import com.obvovik.core.common.customviews.InfoActionBarView
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.intentTo
import com.obvovik.core.regions.domain.model.Region
import com.google.android.gms.maps.model.LatLng
import kotlin.reflect.KClass
import fares.PassengerCategoryFragmentArgs as FaresArgs
import zoneselection.ZoneFragmentArgs as ZoneSelectionArgs

class OrderTicketsActivity : InjectableBaseActivity<TicketViewModel, OrderTicketsBinding>() {

    /**
     * Resolved on first use, so the content view holding nav_host_fragment must already be set;
     * every setup path below replaces this controller's graph.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    /**
     * Assigned in inject() and activity-scoped, so any ViewModelProviders lookup for this activity
     * returns this same instance; it is lateinit and must be set before onViewModelInjected runs.
     */
    private lateinit var zoneViewModel: ZoneViewModel

    override fun getViewBinding() = OrderTicketsBinding.inflate(layoutInflater)

    override fun provideViewModelClass(): KClass<TicketViewModel> = TicketViewModel::class

    override fun onViewModelInjected() {
        viewModel.zoneViewModel = zoneViewModel
        viewModel.fareList.observe(this) {
            binding.ticketView.setFares(it)
        }
        viewModel.helpData.observe(this) {
            // The help button shows only for non-null, non-blank text; each new value gets a fresh
            // click handler, which does nothing for a null URL.
            binding.infoToolbar.showHelp(!it.isNullOrBlank())
            binding.infoToolbar.onHelpClick(HelpUrlClick(this, it))
        }
        // The basket leads on to checkout, which reads the fares from the basket itself.
        binding.ticketView.setOnClickListener {
            // zoneCode.value stays null until a non-empty code has been posted and delivered, and
            // in that case the extra is null.
            startActivity(intentTo(Activities.CheckoutActivity)
                .putExtra(Activities.CheckoutActivity.ZONE_ID, zoneViewModel.zoneCode.value))
        }
        zoneViewModel.title.observe(this) {
            binding.infoToolbar.title = it
        }
        zoneViewModel.finishEvent.observe(this) {
            finish()
        }
        zoneViewModel.actionEvent.observe(this) {
            // Reruns setup from the original intent action on each action event. Zone, region and
            // single-ticket launches flagged as coming from another module go to the main
            // catalogue, and the rest show the region's zone selection. A journey action rebuilds
            // the journey graph, and any other action is ignored.
            when (intent.action) {
                ACTION_TICKETS_FOR_ZONE, ACTION_BY_REGION, ACTION_TICKET ->
                    if (isFromAnotherModule) {
                        openMainCatalog()
                    } else {
                        setupRegionView()
                    }
                ACTION_BY_JOURNEY -> setupJourneyHeader()
            }
        }
    }

    override fun screenName(): String = "Order Tickets"

    override fun inject() {
        injectOrderTickets(this)
        zoneViewModel = ZoneViewModel.Factory
                .forActivity(this)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {}

    override fun initCommonUpdates() {
        observeUserAlerts(viewModel.userAlert)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent action chooses the starting graph; a null or unknown action sets no graph
        // here.
        when (intent.action) {
            ACTION_TICKETS_FOR_ZONE -> {
                handleZoneAction()
            }
            ACTION_BY_REGION -> {
                setupRegionView()
            }
            ACTION_TICKET -> {
                setupTicketView()
            }
            ACTION_BY_JOURNEY -> {
                setupJourneyHeader()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the view model is not yet initialized; once it is, tickets reload on every
        // resume, so coming back from checkout refreshes them.
        if (isViewModelInitialized()) {
            viewModel.loadTickets()
        }
    }

    private val isFromAnotherModule: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_FROM_ANOTHER_MODULE, false)

    private fun openMainCatalog() {
        startActivity(intentTo(Activities.MainActivity, Activities.MainActivity.createUri("CATALOG")))
    }

    private fun handleZoneAction() {
        // Only cross-module launches are checked: a missing region name or zone code sends them to
        // the catalogue. A local launch always reaches setupZoneView, which closes the screen
        // itself if the region id is empty.
        if (isFromAnotherModule && (regionName.isEmpty() || zoneCode.isEmpty())) {
            openMainCatalog()
        } else {
            setupZoneView()
        }
    }

    private fun setupTicketView() {
        val regionName = regionName
        zoneViewModel.setTitle(regionName)
        binding.infoToolbar.showTitle(true)
        // setZoneCode ignores an empty code, so a launch without EXTRA_ZONE_CODE keeps whatever
        // code the shared view model already had.
        zoneViewModel.setZoneCode(zoneCode)
        viewModel.loadTicketsForRegion(regionId)
        navigateToZoneTickets(passengerType, regionName, zoneName)
    }

    private fun navigateToZoneTickets(type: PassengerType, regionName: String, zoneName: String) {
        val args = FaresArgs.Builder(type, regionName, zoneName)
            .setZone(zoneViewModel.selectedZone.value)
            .build()
            .toBundle()
        val graph: NavGraph = navController.navInflater.inflate(R.navigation.zone_tickets_nav_graph)
        // Overrides the graph's declared start so this path opens on the fares screen, which
        // receives the passenger type, the names and the zone in args.
        graph.setStartDestination(R.id.faresRootFragment)
        navController.setGraph(graph, args)
    }

    private fun setupZoneView() {
        val regionName = regionName
        zoneViewModel.setTitle(regionName)
        binding.infoToolbar.showTitle(true)
        zoneViewModel.setZoneCode(zoneCode)
        // Without a region id there is no region to load tickets for, so the activity finishes.
        if (regionId.isNotEmpty()) {
            viewModel.loadTicketsForRegion(regionId)
            // Shows the zone tickets graph from its own declared start destination, with no
            // arguments.
            showMainGraph()
        } else {
            finish()
        }
    }

    private fun setupRegionView() {
        val regionName = region.name
        // A null region name leaves the toolbar title as it was.
        if (regionName != null) {
            zoneViewModel.setTitle(regionName)
        }
        showRegionGraph()
        binding.infoToolbar.showTitle(true)
    }

    private fun setupJourneyHeader() {
        setupJourneyGraph()
        val infoBar: InfoActionBarView = binding.infoToolbar
        infoBar.showTitle(false)
        infoBar.origin = originName
        infoBar.destination = destinationName
    }

    private fun setupJourneyGraph() {
        // Route arguments are built only when the journey id and both positions are present; if
        // any of them is missing, the graph is set with null arguments.
        val routeBundle = journeyId?.let { journeyId ->
            originPosition?.let { startPosition ->
                destinationPosition?.let { endPosition ->
                    JourneyRouteArgs.Builder(journeyId, startPosition, endPosition).build().toBundle()
                }
            }
        }
        navController.setGraph(R.navigation.journey_route_graph, routeBundle)
    }

    private fun showRegionGraph() {
        navController.setGraph(R.navigation.zones_nav_graph, ZoneSelectionArgs.Builder(region).build().toBundle())
    }

    private fun showMainGraph() {
        val graph: NavGraph = navController.navInflater.inflate(R.navigation.zone_tickets_nav_graph)
        navController.setGraph(graph, null)
    }

    private val region: Region
        get() = intent.getParcelableExtra<Region>(EXTRA_REGION_OBJ) ?: createRegionFromExtras()

    private val regionId: String
        get() = intent.getStringExtra(EXTRA_REGION_ID) ?: ""

    private fun createRegionFromExtras(): Region {
        return Region(regionId, regionName)
    }

    private val zoneCode: String
        get() = intent.getStringExtra(EXTRA_ZONE_CODE) ?: ""

    private val regionName: String
        get() = intent.getStringExtra(EXTRA_REGION_NAME) ?: ""

    private val zoneName: String
        get() = intent.getStringExtra(EXTRA_ZONE_NAME) ?: ""

    private val destinationName: String?
        get() = intent.getStringExtra(EXTRA_DESTINATION_NAME)

    private val originName: String?
        get() = intent.getStringExtra(EXTRA_ORIGIN_NAME)

    private val passengerType: PassengerType
        get() = intent.getParcelableExtra<PassengerType>(EXTRA_PASSENGER_TYPE) ?: PassengerType.DEFAULT_PASSENGER

    private val journeyId: String?
        get() = intent.getStringExtra(EXTRA_JOURNEY_ID)

    private val originPosition: LatLng?
        get() = intent.getParcelableExtra<LatLng>(EXTRA_ORIGIN_POSITION)

    private val destinationPosition: LatLng?
        get() = intent.getParcelableExtra<LatLng>(EXTRA_DESTINATION_POSITION)

    companion object {
        // These action strings select the flow in onCreate; the EXTRA keys below name the intent
        // extras that the getters above read.
        const val ACTION_BY_REGION = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_REGION"
        const val ACTION_BY_JOURNEY = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_JOURNEY"
        const val ACTION_TICKETS_FOR_ZONE = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKETS_FOR_ZONE"
        const val ACTION_TICKET = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKET"

        const val EXTRA_REGION_ID = "region_id"
        const val EXTRA_REGION_NAME = "region_name"
        const val EXTRA_ZONE_CODE = "zone_code"
        const val EXTRA_ZONE_NAME = "zone_name"
        const val EXTRA_DESTINATION_POSITION = "destination-position"
        const val EXTRA_ORIGIN_POSITION = "origin-position"
        const val EXTRA_ORIGIN_NAME = "origin-name"
        const val EXTRA_DESTINATION_NAME = "destination-name"
        const val EXTRA_REGION_OBJ = "region-obj"
        const val EXTRA_PASSENGER_TYPE = "passenger-type"
        const val EXTRA_IS_FROM_ANOTHER_MODULE = "is_from_another_module"
        const val EXTRA_JOURNEY_ID = "journey-id"

    }
}
