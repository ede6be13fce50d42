/*
 * Shows the tickets for one journey as two lists: fares in the top list and zones in the bottom
 * list. The fares come from the injected view model, which is linked to the zone view model. Zone
 * choices go through that zone view model and come back as a selected code that the zone list
 * highlights. A shimmer covers both lists until the view model reports that loading has ended.
 * Taps on fare info, on view more and on zone info navigate to other screens, with the journey's
 * arguments passed along.
 */
package com.obvovik.tickets.order.ui.ticketselector.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.NestedScrollRecyclerBinding
import app.journey.nav.FareAdapter
import app.journey.nav.JalviTorViewModel as FareBasketViewModel
import app.journey.nav.JourneyRouteArgs as TicketSelectorFirstFragmentArgs
import app.journey.nav.ZoneListAdapter
import app.tickets.di.injectTicketSelector
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import com.obvovik.core.util.showInfoToast
import com.obvovik.tickets.order.ui.ZoneViewModel
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData
import kotlin.reflect.KClass

class TicketSelectorFirstFragment :
    InjectableBaseFragment<FareBasketViewModel, NestedScrollRecyclerBinding>() {

    /**
     * Set in inject() only when activity is non-null, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zoneViewModel: ZoneViewModel

    private val routeArgs by
    navArgs<TicketSelectorFirstFragmentArgs>()

    /**
     * Lazy, so findNavController() first runs on the first navigation, after the fragment is
     * attached.
     */
    private val navController: NavController by lazy { findNavController() }

    override fun getLayoutId(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): NestedScrollRecyclerBinding {
        // attachToParent is false, so the view is only inflated here and not added to parent.
        return NestedScrollRecyclerBinding.inflate(inflater, parent, false)
    }

    override fun initCommonUpdates() {
        observeUserAlerts(viewModel.userAlert)
    }

    override fun inject() {
        activity?.let {
            injectTicketSelector(it)
            zoneViewModel = ZoneViewModel.forActivity(it)
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes visible again, so the journey for the
        // journeyId argument is loaded again on every return.
        viewModel.loadJourney(journeyId = routeArgs.journeyId)
    }

    override fun onViewModelInjected() {

        viewModel.attachView(zoneViewModel)

        // The shimmer starts at once, before any loading event arrives, and stays until a false
        // loading event calls hideLoading().
        showLoading()

        binding.recyclerBottom.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = zoneAdapter
            // With nested scrolling off, the enclosing scroll container scrolls both lists as one
            // page.
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        binding.recyclerTop.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fareAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun provideViewModelClass(): KClass<FareBasketViewModel> =
        FareBasketViewModel::class

    override fun screenName(): String = "Ticket Selection"

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        zoneViewModel.zones.observe(this) { zones ->
            zoneAdapter.setZones(zones)
        }

        viewModel.getBasketLiveData().observe(this) { fares ->
            fareAdapter.setFares(fares)
        }

        // Completes the round trip of a zone tap: the click stores the code in zoneViewModel, and
        // this observer then marks that zone in the list.
        zoneViewModel.zoneCode.observe(this) { zoneCode ->
            zoneAdapter.selectZone(zoneCode)
        }

        viewModel.loading.observe(this, EventObserver { loading ->
            if (loading)
                showLoading()
            else
                hideLoading()
        })

        viewModel.getCaltaLiaData().observe(this, EventObserver {
            // A null payload is ignored and nothing is navigated.
            it?.let(::navigateToCaltaLia)
        })

        viewModel.getMessageLiveData().observe(this, EventObserver {
            showInfoToast(it)
        })
    }

    // Navigates to CaltaLia
    private fun navigateToCaltaLia(caltaLia: CaltaLiaViewData) {
        try {
            navController.navigate(
                TicketSelectorFirstFragmentDirections.toCaltaLia(
                    caltaLia
                )
            )
        } catch (e: IllegalArgumentException) {
            // The action is not valid from the current destination, so the screen already shown
            // is kept.
        }
    }

    private val fareAdapter: FareAdapter by lazy {
        // A quantity change goes straight to the view model. An info tap asks the view model for
        // CaltaLia data, which returns through getCaltaLiaData() and then navigateToCaltaLia.
        FareAdapter(
            onQuantityChangeListener = viewModel::changeFareQuantity,
            onViewMore = { navigateToTicketTypes() },
            onInfoClickListener = {
                viewModel.showCaltaLia(it)
            })
    }

    // Navigates to TicketTypes
    private fun navigateToTicketTypes() {
        try {
            navController.navigate(
                TicketSelectorFirstFragmentDirections.toTicketTypes()
                    .setJourneyId(routeArgs.journeyId)
            )
        } catch (e: Exception) {
            // Any failure here leaves this screen by popping the back stack, unlike
            // navigateToCaltaLia, which keeps the current screen.
            navController.popBackStack()
        }
    }

    private val zoneAdapter: ZoneListAdapter by lazy {
        // A click only updates zoneViewModel, and the highlight follows from the zoneCode observer
        // in setSubscriptions.
        ZoneListAdapter(
            onInfoClicked = { navigateToZoneInfo(it) },
            singleSelect = true,
            onZoneClicked = { zoneViewModel.setZoneCode(it.code) }
        )
    }

    // Navigates to Zone Information
    private fun navigateToZoneInfo(zone: Zone) {
        try {
            navController.navigate(
                TicketSelectorFirstFragmentDirections.toZoneInfo(
                    zone, routeArgs.origin, routeArgs.destination
                )
            )
        } catch (e: Exception) {
            navController.popBackStack()
        }
    }

    private fun showLoading() {
        // Both placeholders start and show together, and hideLoading() stops and hides the same
        // two.
        binding.content.zonesLoading.startShimmer()
        binding.header.faresLoading.startShimmer()
        binding.content.zonesLoading.show()
        binding.header.faresLoading.show()
    }

    private fun hideLoading() {
        binding.content.zonesLoading.stopShimmer()
        binding.header.faresLoading.stopShimmer()
        binding.content.zonesLoading.hide()
        binding.header.faresLoading.hide()
    }
}
