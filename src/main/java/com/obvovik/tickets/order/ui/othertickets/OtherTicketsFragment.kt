/*
 * Shows the passenger ticket types for the zone held by an activity-scoped ZoneViewModel, and
 * opens a passenger category screen when a type is tapped. Injection fills zoneViewModel, and it
 * is then attached to BuyTicketViewModel, before subscriptions and onStart read it. Zone changes
 * fill the region and zone labels, the ticket list fills the adapter, and loading events swap the
 * shimmer placeholder with the list. Navigation reads the label texts and the selected zone, so
 * what it sends depends on what bindZone last set.
 */
package com.obvovik.tickets.order.ui.othertickets

import resources.DialogIds
import resources.DialogResources
import ticketorder.BuyTicketViewModel
import tickets.OtherTicketsArgs
import ticketorder.PassengerTypeAdapter
import databinding.BottomSheetBinding
import app.tickets.di.injectOtherTickets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.show
import com.obvovik.tickets.order.ui.ZoneViewModel
import kotlin.reflect.KClass

class OtherTicketsFragment : InjectableBaseFragment<BuyTicketViewModel, BottomSheetBinding>() {
    private val args: OtherTicketsArgs by navArgs()
    private val navController: NavController by lazy { findNavController() }
    /**
     * Scoped to the activity, so other screens of that activity share the same selected zone; it
     * is set only in inject.
     */
    private lateinit var zoneViewModel: ZoneViewModel
    /**
     * Each tap hands the passenger type and the tapped view to navigateToTicketsCategory.
     */
    private val ticketTypesAdapter: PassengerTypeAdapter by lazy {
        PassengerTypeAdapter(::navigateToTicketsCategory)
    }

    override fun onStart() {
        super.onStart()
        zoneViewModel.setTitle(getString(DialogResources.otherTicketsTitle))
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun provideViewModelClass(): KClass<BuyTicketViewModel> = BuyTicketViewModel::class

    override fun initCommonUpdates() {
        with(binding.rvTicketTypes) {
            layoutManager = LinearLayoutManager(context)
            adapter = ticketTypesAdapter
            isNestedScrollingEnabled = false
        }
        with(binding) {
            // The zone is not changed here; a new zone reaches this screen only through the
            // selectedZone observer.
            zoneSelector.setOnClickListener(::onContinueClicked)
        }
    }

    override fun inject() {
        activity?.let {
            injectOtherTickets(it)
            zoneViewModel = ZoneViewModel.forActivity(it)
        }
    }

    override fun onViewModelInjected() {
        // Relies on inject having set zoneViewModel, since reading an unset lateinit throws.
        viewModel.attachView(zoneViewModel)
    }

    override fun screenName(): String = "Other Tickets"

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        zoneViewModel.selectedZone.observe(this) {
            bindZone(it)
        }

        viewModel.getTickets().observe(
            this
        ) {
            bindTicketTypes(it)
        }

        viewModel.loading.observe(
            this,
            EventObserver {
                // While loading is true the shimmer is shown and animating and the list is hidden;
                // false reverses both.
                binding.shimmerLayout.show(it)
                if (it) binding.shimmerLayout.startShimmer() else binding.shimmerLayout.stopShimmer()
                binding.rvTicketTypes.show(!it)
                // The empty-list message is hidden while loading; afterwards it is shown again
                // only for an empty list.
                binding.tvNoItemsError.show(!it && ticketTypesAdapter.itemCount == 0)
            }
        )
    }

    private fun navigateToTicketsCategory(type: PassengerType, view: View) {
        val transitionName = ViewCompat.getTransitionName(view)
        // If the tapped view has no transition name, extras stays null and navigation runs without
        // shared elements.
        val extras = transitionName?.let {
            FragmentNavigatorExtras(
                view to it,
                binding.sharedElementHeader to getString(DialogResources.headerTransitionName)
            )
        }

        try {
            navController.navigate(
                DialogIds.actionToPassengerCategory,
                OtherTicketsFragmentDirections.actionToPassengerCategoryFragment(
                    type,
                    binding.tvRegionName.text.toString(),
                    binding.tvZoneName.text.toString()
                )
                    .setJourneyId(args.journeyId)
                    .setZone(zoneViewModel.selectedZone.value)
                    .setTransitionPassengerTypeName(transitionName)
                    .run { arguments },
                null,
                extras
            )
        } catch (exception: Exception) {
            // Any failure to navigate closes this screen instead of letting the exception escape.
            navController.popBackStack()
        }
    }

    private fun onContinueClicked(view: View) {
        zoneViewModel.fireAction()
    }

    private fun bindZone(it: Zone?) = with(binding) {
        // A zone with an empty name pops this screen, but its labels are still set afterwards; a
        // null zone does not pop, and both labels get null text, which clears them.
        if (it?.name == "") navController.popBackStack()
        tvRegionName.setText(it?.region)
        tvZoneName.setText(it?.name)
    }

    private fun bindTicketTypes(tickets: List<PassengerType>) {
        ticketTypesAdapter.setItems(tickets)
        // The empty-list message follows the list size here, and the loading observer hides it
        // again while loading.
        binding.tvNoItemsError.show(tickets.isEmpty())
    }
}
