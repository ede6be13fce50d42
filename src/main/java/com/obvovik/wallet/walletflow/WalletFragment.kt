/*
 * Shows the user's tickets in two tabs, current and expired, each with its own list adapter
 * sharing one RecyclerView, and opens bottom sheets for ticket details or code retrieval.
 * initializeViewModel calls inject and wires LiveData into the binding. The view model's LiveData
 * then feeds the adapters, the fare basket and the details sheet. Tab interactors swap the
 * RecyclerView adapter and tell the view model which tab is active. Scrolling to the last fully
 * visible row requests more data once a full page is loaded. The sheet views are built in onAttach
 * and moved into a fresh dialog each time one is shown.
 */
package com.obvovik.wallet.walletflow

import app.binding.DefaultDataBindingComponent

import app.binding.TicketListBinding as FragmentWalletBinding

import app.tickets.TicketDetailView
import app.tickets.TicketRetrieveCodeView
import app.tickets.TicketTab
import app.tickets.WalletViewModel

import app.tickets3.TicketRenewAdapter as ExpiredTicketAdapter
import app.tickets3.TicketListAdapter as TicketAdapter

import app.wallet.di2.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvovik.core.base.BaseFragmentWithDataBinding
import com.obvovik.core.common.customviews.CustomTabItem
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.AppExecutors
import com.obvovik.core.util.autoCleared
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.showErrorToast
import com.obvovik.core.util.event.EventObserver
import com.obvovik.wallet.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

class WalletFragment :
    BaseFragmentWithDataBinding() {

    @Inject
    lateinit var viewModel: WalletViewModel

    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Set in onAttach, and null when the host activity does not implement ActivityCallbacks.
     */
    private var listener: ActivityCallbacks? = null
    /**
     * Replaced by a new dialog each time either sheet is shown, so it always refers to the most
     * recent dialog.
     */
    private var ticketDetailsSheetDialog: BottomSheetDialog? = null
    private var ticketDetailsBottomSheet: TicketDetailView? = null
    private var ticketRetrieveBottomSheet: TicketRetrieveCodeView? = null


    /**
     * Passed as the close callback to both sheet views; it dismisses whichever dialog was created
     * last.
     */
    private fun dismissTicketDetailsSheet() {
        ticketDetailsSheetDialog?.dismiss()
    }

    private var dataBindingComponent: DataBindingComponent = DefaultDataBindingComponent()
    /**
     * Assigned in onCreateView; the two adapters are assigned in setUpTicketLists.
     */
    var binding by autoCleared<FragmentWalletBinding>()
    var adapter by autoCleared<TicketAdapter>()
    var expiredTicketAdapter by autoCleared<ExpiredTicketAdapter>()
    protected override val layoutId: Int
        get() = R.layout.fragment_wallet
    /**
     * Despite their names, these act as "selected" and "unselected" states: the first always
     * reports selected, the second never does. Whichever tab the user picks is redrawn with the
     * first, and the other tab with the second.
     */
    val expiredTicketsTabState: CustomTabItem.ViewState = SelectedTabViewState()
    val yourTicketsTabState: CustomTabItem.ViewState = UnselectedTabViewState()

    private class UnselectedTabViewState: CustomTabItem.ViewState {
        private var selected = false

        override fun isTabSelected(): Boolean {
            return selected
        }
    }

    private class SelectedTabViewState: CustomTabItem.ViewState {
        private val selected = true

        override fun isTabSelected(): Boolean {
            return selected
        }
    }

    /**
     * Counts rows in the adapter that matches the view model's selected tab; the when covers both
     * TicketTab values, so no else branch is needed.
     */
    private fun getCurrentItemCount(): Int {
        return when (viewModel.getSelectedTab()) {
            TicketTab.YOUR_TICKETS -> adapter.itemCount
            TicketTab.EXPIRED_TICKETS -> expiredTicketAdapter.itemCount
        }
    }

    protected override fun initCommonUpdates() {
        super.initCommonUpdates(
            viewModel.destination,
            viewModel.userAlert
        )
    }

    /**
     * setUpTicketLists runs before the loading-state observer is registered, because that observer
     * calls adapter.
     */
    protected override fun initializeViewModel() {
        activity?.let { inject(it) }
        binding.setTotals(viewModel.getTicketsLiveData())
        binding.setItems(viewModel.getExpiredTicketsLiveData())
        viewModel.loadYourTickets(false)
        viewModel.loadPassengerTypes()
        setUpTicketLists()
        viewModel.getHelpData().observe(viewLifecycleOwner, Observer { help: String? -> onHelpTextChanged(help) })
        // The event carries a ticket id and an active flag: the id is highlighted only while
        // active, otherwise null clears the selection.
        viewModel.getTicketLoadingState().observe(viewLifecycleOwner, EventObserver { ticketIdAndActive ->
            adapter.setSelectedTicketId(
                if (ticketIdAndActive.second) ticketIdAndActive.first else null
            )
        })
        viewModel.loadHelp()
    }

    /**
     * A host that does not implement ActivityCallbacks only gets a short toast; the dialog and
     * both sheet views are built with this context either way.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            listener = context
        } else {
            listener = null
            Toast.makeText(
                context, "Parent activity should implement callback interface!",
                Toast.LENGTH_SHORT
            ).show()
        }
        ticketDetailsSheetDialog = BottomSheetDialog(context)
        ticketDetailsBottomSheet = TicketDetailView(context) { dismissTicketDetailsSheet() }
        ticketRetrieveBottomSheet = TicketRetrieveCodeView(context) { dismissTicketDetailsSheet() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with this fragment's DataBindingComponent and not attached to container,
        // because the fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    /**
     * Pairs with onStop, which clears the view model's disposables; passenger types are reloaded
     * and the refresh interval restarted on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadPassengerTypes()
        viewModel.refreshIntervalStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTitleBar()
        binding.setLifecycleOwner(viewLifecycleOwner)
        setUpListeners()
    }

    /**
     * Only the current-tickets adapter is attached at first; the expired adapter waits until its
     * tab is chosen. Both adapters ask the view model for a ticket's zone, and expired-ticket taps
     * call activateTicket.
     */
    private fun setUpTicketLists() {
        val adapterNormal = TicketAdapter(
            dataBindingComponent,
            appExecutors,
            { ticket: TicketViewData -> viewModel.onTicketTapped(ticket) },
            { ticket: TicketViewData -> viewModel.getZoneOf(ticket) },
            { ticket: TicketViewData -> showTicketRetrieveSheet(ticket) }
        )
        binding.recyclerView.adapter = adapterNormal
        adapter = adapterNormal
        expiredTicketAdapter = ExpiredTicketAdapter(
            dataBindingComponent,
            appExecutors,
            { ticket: TicketViewData -> viewModel.activateTicket(ticket) },
            { ticket: TicketViewData -> viewModel.getZoneOf(ticket) }
        )
    }

    /**
     * The help button shows only for non-blank text; the click handler captures this value and
     * opens it as a URL, doing nothing when it is null.
     */
    private fun onHelpTextChanged(newHelp: String?) {
        binding.infoBar.showHelp(!newHelp.isNullOrBlank())
        binding.infoBar.onHelpClick { newHelp?.let { openUrl(it) } }
    }

    private fun setUpListeners() {
        // Tabs are redrawn even before injection; the tab switch, load, adapter swap and loading
        // flag follow only once viewModel is set.
        val selectExpiredTicketsTab = object : CustomTabItem.HandleTabSelectionInteractor {
            override fun selectTab() {
                binding.deliveryTab.redraw(expiredTicketsTabState)
                binding.returnTab.redraw(yourTicketsTabState)
                if (::viewModel.isInitialized) {
                    viewModel.setSelectedTab(TicketTab.EXPIRED_TICKETS)
                    viewModel.loadExpiredTickets(false)
                    binding.recyclerView.adapter = expiredTicketAdapter
                    binding.setLoading(true)
                }
            }
        }
        binding.deliveryTab.tabSelectInteractor = selectExpiredTicketsTab
        val selectYourTicketsTab = object : CustomTabItem.HandleTabSelectionInteractor {
            override fun selectTab() {
                binding.returnTab.redraw(expiredTicketsTabState)
                binding.deliveryTab.redraw(yourTicketsTabState)
                if (::viewModel.isInitialized) {
                    viewModel.setSelectedTab(TicketTab.YOUR_TICKETS)
                    viewModel.loadYourTickets(false)
                    binding.recyclerView.adapter = adapter
                    binding.setLoading(false)
                }
            }
        }
        binding.returnTab.tabSelectInteractor = selectYourTicketsTab
        binding.refreshLayout
                .setOnRefreshListener { viewModel.reloadCurrentTab() }
        binding.payButton.setOnClickListener { v: View? -> viewModel.checkCurrentZone() }
        binding.cancelButton.setOnClickListener { v: View? -> viewModel.openJalviTor() }
        // The cast throws if the layout manager is not a LinearLayoutManager. Example: with 20
        // current tickets and no load running, fully showing row 19 calls refreshCurrentTab; with
        // 15 tickets canLoadMore is false and nothing is requested.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (canLoadMore() && layoutManager != null
                    && layoutManager.findLastCompletelyVisibleItemPosition()
                    == getCurrentItemCount() - 1
                ) {
                    viewModel.refreshCurrentTab()
                    viewModel.setLoading(true)
                }
            }
        })
    }

    private fun setUpTitleBar() {
        binding.infoBar.title = getString(R.string.walletTitle)
        binding.infoBar.showTitle(true)
    }

    /**
     * True only when the current tab's adapter holds at least PAGE_SIZE rows and the view model
     * reports no load in progress.
     */
    private fun canLoadMore(): Boolean {
        val ticketsLoaded = getCurrentItemCount()
        return ticketsLoaded >= PAGE_SIZE && !viewModel.isLoading()
    }

    /**
     * Both list observers stop the pull-to-refresh spinner before submitting their list. A null
     * fare list throws at the non-null assertion, and the progress event shows a generic error
     * toast only when it is false.
     */
    override fun setSubscriptions(layoutCreated: Bundle?) {
        viewModel.getTicketsLiveData().observe(viewLifecycleOwner, Observer { tickets: List<TicketViewData>? ->
            binding.refreshLayout.isRefreshing = false
            adapter.submitList(tickets)
        })
        viewModel.getExpiredTicketsLiveData().observe(viewLifecycleOwner, Observer { tickets: List<TicketViewData>? ->
            binding.refreshLayout.isRefreshing = false
            expiredTicketAdapter.submitList(tickets)
        })
        viewModel.getPassengerTypes().observe(viewLifecycleOwner, Observer { fareList -> binding.basketView.setFares(fareList!!) })
        viewModel.getProgressState().observe(viewLifecycleOwner, EventObserver {aBoolean: Boolean ->
            if (!aBoolean) {
                showErrorToast(R.string.genericError)
            }
        })
        viewModel.getTicketZone().observe(viewLifecycleOwner, Observer { pair: Pair<TicketViewData?, Zone> -> showTicketDetailsSheet(pair.first, pair.second) })
    }

    /**
     * Does nothing until onAttach has built the views, and returns without a context. The reused
     * view is removed from its old parent before it is set as content, since a view can have only
     * one parent. A null selectedTicket throws at setDescription.
     */
    private fun showTicketDetailsSheet(selectedTicket: TicketViewData?, zone: Zone) {
        if (ticketDetailsBottomSheet != null && ticketDetailsSheetDialog != null) {
            val context = context ?: return
            val dialog = BottomSheetDialog(context)
            ticketDetailsSheetDialog = dialog
            ticketDetailsBottomSheet?.setDescription(selectedTicket!!)
            ticketDetailsBottomSheet?.setPlacesCovered(zone)
            (ticketDetailsBottomSheet?.parent as? ViewGroup)?.removeView(
                ticketDetailsBottomSheet
            )
            ticketDetailsSheetDialog?.setContentView(ticketDetailsBottomSheet!!)
            ticketDetailsSheetDialog?.setCancelable(true)
            ticketDetailsSheetDialog?.show()
        }
    }

    /**
     * Follows the same steps as showTicketDetailsSheet, but binds the ticket and view model into
     * the retrieve view; both sheets share one dialog field.
     */
    private fun showTicketRetrieveSheet(selectedTicket: TicketViewData) {
        if (ticketRetrieveBottomSheet != null && ticketDetailsSheetDialog != null) {
            val context = context ?: return
            val dialog = BottomSheetDialog(context)
            ticketDetailsSheetDialog = dialog
            ticketRetrieveBottomSheet?.bind(selectedTicket, viewModel)
            (ticketRetrieveBottomSheet?.parent as? ViewGroup)?.removeView(
                ticketRetrieveBottomSheet
            )
            ticketDetailsSheetDialog?.setContentView(ticketRetrieveBottomSheet!!)
            ticketDetailsSheetDialog?.setCancelable(true)
            ticketDetailsSheetDialog?.show()
        }
    }

    interface ActivityCallbacks

    companion object {
        /**
         * Number of rows that must be loaded in the current tab before scrolling to the end
         * requests more.
         */
        private const val PAGE_SIZE = 20
    }
}
