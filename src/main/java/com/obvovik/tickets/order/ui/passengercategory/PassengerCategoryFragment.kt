/*
 * Lists the fares for one passenger type within a journey and lets the user change quantities,
 * open an info screen, or go on to other ticket types. Navigation arguments seed FaresViewModel
 * with the journey and passenger type, and the activity-scoped ZoneViewModel becomes its selection
 * source. LiveData from the fares view model drives the list, a loading shimmer and navigation,
 * while the zone view model keeps the header text current. zoneViewModel is assigned only in
 * inject, so reading it before inject has run throws.
 */
package com.obvovik.tickets.order.ui.passengercategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import binding.JourneyModule
import app.journey.nav.FareAdapter
import app.tickets.di.injectPassengerCategory
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.show
import com.obvovik.core.util.tracking.AppsFlyerTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.FacebookTracker
import com.obvovik.tickets.order.ui.ZoneViewModel
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData
import tickets.order.fares.FaresViewModel
import fares.PassengerCategoryFragmentArgs

class PassengerCategoryFragment :
    InjectableBaseFragment<FaresViewModel, JourneyModule>() {

    override fun getLayoutId(layoutInflater: LayoutInflater, parent: ViewGroup?): JourneyModule =
        JourneyModule.inflate(layoutInflater, parent, false)

    override fun provideViewModelClass() = FaresViewModel::class

    private val navController: NavController by lazy { findNavController() }
    private val navArgsLazy: NavArgsLazy<PassengerCategoryFragmentArgs> = navArgs()
    /**
     * Stays unassigned if inject runs while no activity is attached.
     */
    private lateinit var zoneViewModel: ZoneViewModel
    private val args: PassengerCategoryFragmentArgs get() = navArgsLazy.value

    /**
     * Makes the tracking events fire once per inflated view; onViewInflated resets it.
     */
    private var listTracked = false

    /**
     * Built lazily, so viewModel is first touched when initCommonUpdates attaches the adapter. The
     * callbacks handle quantity changes, the more-ticket-types action, and loading the info for a
     * fare.
     */
    private val adapterLazy: Lazy<FareAdapter> = lazy {
        FareAdapter(
            viewModel::changeQuantity,
            {
                navigateToOtherTickets()
            },
            { viewModel.loadCaltaLia(it) }
        )
    }

    private val ticketAdapter: FareAdapter by adapterLazy

    override fun initCommonUpdates() {
        observeUserAlerts(viewModel.userAlert)
        binding.zoneButton.setOnClickListener {
            zoneViewModel.fireAction()
        }
        binding.rvTicket.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ticketAdapter
        }
    }

    override fun inject() {
        activity?.let {
            injectPassengerCategory(it)
            zoneViewModel = ZoneViewModel.forActivity(it)
        }
    }

    override fun screenName() = "Passenger Category"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.regionText.text = args.selectedRegion
        binding.nameText.text = args.zoneName
    }

    override fun onViewInflated(view: View) {
        // The elvis return fires only when run yields null, and it then skips setting the
        // passenger type and resetting the tracking flag below.
        args.transitionName?.let {
            binding.ticketTypeView?.run {
                ViewCompat.setTransitionName(this, it)
            } ?: return
        }
        binding.ticketTypeView.setPassengerType(args.passengerType)
        listTracked = false
    }

    override fun setSubscriptions(savedState: Bundle?) {
        with(zoneViewModel) {
            selectedZone.observe(this@PassengerCategoryFragment) {
                // A null zone falls back to the navigation arguments, so the header shows the
                // region and zone name the screen was opened with.
                binding.regionText.text = it?.region ?: args.selectedRegion
                binding.nameText.text = it?.name ?: args.zoneName
            }
        }
        viewModel.zoneFilteredFares.observe(this) {
            ticketAdapter.setFares(it)
            // Empty lists leave the flag untouched, so an empty first emission followed by a
            // non-empty one still tracks once, on the non-empty list.
            if (it.isNotEmpty() && !listTracked) {
                AppsFlyerTracker.listView(
                    "${args.selectedRegion} | ${args.passengerType.name}",
                    it.map { product -> product.productId }.toTypedArray()
                )
                FacebookTracker.viewItemList(args.selectedRegion, args.passengerType.name)
                listTracked = true
            }
        }
        // true shows and animates the shimmer and hides the list; false stops the shimmer and
        // shows the list again.
        viewModel.loading.observe(this, EventObserver {
            binding.shimmer.show(it)
            if (it) binding.shimmer.startShimmer() else binding.shimmer.stopShimmer()
            binding.rvTicket.show(!it)
        })
        viewModel.caltaLia.observe(this, EventObserver {
            navigateToCaltaLia(it)
        })
    }

    override fun onViewModelInjected() {
        // Journey and passenger type come from the navigation arguments, so the fares are scoped
        // to the screen's entry point.
        viewModel.setJourneyId(args.journeyId)
        viewModel.setPassengerType(args.passengerType)
        // The fares view model takes its zone selection from the shared activity-scoped zone view
        // model.
        viewModel.selection = zoneViewModel
    }

    private fun navigateToCaltaLia(caltaLiaViewData: CaltaLiaViewData) {
        try {
            navController.navigate(
                PassengerCategoryFragmentDirections.toCaltaLia(
                    caltaLiaViewData
                )
            )
        } catch (e: IllegalArgumentException) {
            // The action is not valid from the current destination, e.g. after a double tap has
            // already opened the info, so the screen already shown is kept.
        }
    }

    private fun navigateToOtherTickets() {
        // Logged before navigating, so the event is recorded even when navigation fails and the
        // screen pops back.
        EventHelper.ctaMoreTicketTypes()
        // Falls back to going back when the navigation fails
        try {
            navController.navigate(PassengerCategoryFragmentDirections.actionOnly())
        } catch (e: Exception) {
            navController.popBackStack()
        }
    }
}
