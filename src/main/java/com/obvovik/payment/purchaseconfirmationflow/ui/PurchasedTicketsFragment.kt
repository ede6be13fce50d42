/*
 * Shows the result of a finished purchase for the order id passed as a navigation argument. Once
 * the activity is created, the fragment asks the injected CheckoutViewModel to load payment
 * methods, fares, the order and the guest user. The ticket list and total come back through
 * ticketOrderPair, and a guest email makes the guest info block visible. Buttons only forward to
 * navigation calls on the view model.
 */
package com.obvovik.payment.purchaseconfirmationflow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import apptentive.com.android.feedback.Apptentive
import com.obvovik.core.apptentive.Interactions
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.common.customviews.clickWithDebounce
import com.obvovik.core.domain.model.Price
import com.obvovik.core.util.show
import com.obvovik.payment.R
import app.ui.binding.ScrollListBinding
import payment.inject.inject
import ticket.viewdata.TicketViewData2 as PurchaseTicketListItem
import app.checkout.CheckoutViewModel
import app.checkout.LegendAdapter
import app.checkout.PurchasedTicketsFragmentArgs

class PurchasedTicketsFragment : BaseFragment<ScrollListBinding>() {

    /**
     * This is set by inject in initializeViewModel, and every later use of viewModel depends on
     * that having run.
     */
    lateinit var viewModel: CheckoutViewModel

    private val args by navArgs<PurchasedTicketsFragmentArgs>()

    private val adapter by lazy {
        LegendAdapter()
    }

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?): ScrollListBinding = ScrollListBinding.inflate(inflater, parent, false)

    override fun screenName() = "Purchased Tickets"

    override fun initializeViewModel() {
        // With no attached activity, injection is skipped and viewModel stays uninitialized.
        val onTicketPurchaseReady = activity ?: return
        inject(onTicketPurchaseReady)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Results from these loads come back through the observers in setSubscriptions, not as
        // return values, and the loads are requested again each time this callback runs.
        viewModel.loadPaymentMethods()

        viewModel.loadFares()
        viewModel.loadOrder(args.orderId)
        viewModel.loadGuestUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order id is put into the purchase_confirmation_description text.
        binding.label1.text = getString(R.string.purchase_confirmation_description, args.orderId)
        binding.recyclerList.apply {
            adapter = this@PurchasedTicketsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is off so the list moves with its surrounding scroll container
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
        }
        bindClickListeners()
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Both observers use the fragment itself as the lifecycle owner, not the view's lifecycle
        // owner.
        viewModel.ticketOrderPair.observe(this) { onTicketsLoaded(it) }
        viewModel.guestEmail.observe(this) { onGuestUserChanged(it) }
    }

    private fun onTicketsLoaded(ticketOrderPair: Pair<List<PurchaseTicketListItem>, Price>) {
        showTickets(ticketOrderPair.first)
        binding.label5.text = ticketOrderPair.second.toCharSequence(true)
        // The TICKET_PURCHASE event is engaged each time the observer receives a pair, so a
        // re-delivery fires it again.
        Apptentive.engage(Interactions.TICKET_PURCHASE.eventName)
    }

    private fun onGuestUserChanged(guestUser: String) {
        // The email value is not displayed; each emission only makes guestUserInfoHolder visible.
        showGuestUserInfo()
    }

    private fun showGuestUserInfo() {
        binding.guestUserInfoHolder.show()
    }

    private fun bindClickListeners() {
        // Each button maps to one view model call: sign up, wallet, or the main activity.
        binding.createAccount.clickWithDebounce { viewModel.openSignUp() }
        binding.toMyWallet.clickWithDebounce { viewModel.openWallet() }
        binding.ivClose.clickWithDebounce { viewModel.openMainActivity() }
    }

    private fun showTickets(list: List<PurchaseTicketListItem>) {
        // The list from ticketOrderPair goes to the adapter unchanged.
        adapter.items = list
    }
}
