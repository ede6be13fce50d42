/*
 * Shows the user's past purchases in a vertical RecyclerView fed by the view model's LiveData, and
 * sends taps back through the view model. Tapping a row calls publishPurchase. The view model
 * answers on purchaseEvent, which opens the details screen with that purchase's two ids. An
 * empty-history signal swaps the list header for a no-tickets message and a buy button, and that
 * button calls observeCurrentZone. A help URL from the view model controls a clickable image.
 */
package com.obvovik.user.purchasehistoryflow.purchasehistory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerScreenBinding
import app.purchases.PurchaseAdapter
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.show
import resources.R
import purchases.PurchaseDividerDecoration
import purchase2.PurchaseHistoryViewModel
import purchasehistorydi.PurchaseHistoryComponent

internal class PurchaseHistoryFragment : InjectableBaseFragment<PurchaseHistoryViewModel, RecyclerScreenBinding>() {

    /**
     * Lazy, so findNavController runs on first use rather than at construction, when the fragment
     * has no navigation host yet.
     */
    private val navController by lazy { findNavController() }

    /**
     * Assigned only in setupPurchaseList. The purchases observer reads it, so a list arriving
     * before that assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var purchasesAdapter: PurchaseAdapter

    override fun inject() = PurchaseHistoryComponent.inject(this)

    override fun provideViewModelClass() = PurchaseHistoryViewModel::class

    override fun screenName() = "Purchase History"

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter, decoration and button listener are set up only when isBaseViewInitialized()
        // reports false. Otherwise neither step runs here.
        if (!isBaseViewInitialized()) {
            setupPurchaseList()
            setBuyTicketsClickListener()
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?): RecyclerScreenBinding {
        return RecyclerScreenBinding.inflate(inflater, parent, false)
    }

    private fun setBuyTicketsClickListener() {
        binding.buyTickets.setOnClickListener { viewModel.observeCurrentZone() }
    }

    private fun setupPurchaseList() {
        purchasesAdapter = PurchaseAdapter { purchase -> viewModel.publishPurchase(purchase) }
        binding.listView.adapter = purchasesAdapter
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.listView.addItemDecoration(
            PurchaseDividerDecoration(
                resources.getDimensionPixelSize(R.dimen.itemSpacing)
            )
        )
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.purchases.observe(this) { purchases ->
            purchasesAdapter.submitList(purchases)
        }
        // Only a true value changes anything: header hidden, message and button shown. A false
        // value leaves the views as they are.
        viewModel.emptyHistory.observe(this) { loading ->
            if (loading) {
                with(binding) {
                    purchasesHeader.show(!loading)
                    noTickets.show(loading)
                    buyTickets.show(loading)
                }
            }
        }
        viewModel.purchaseEvent.observe(this, EventObserver { purchase ->
            try {
                // Passes both purchaseId and purchaseIdRaw from the emitted purchase as navigation
                // arguments.
                navController.navigate(
                    PurchaseHistoryFragmentDirections.actionPurchaseHistoryFragmentToPurchaseDetailsFragment(
                        purchase.purchaseId, purchase.purchaseIdRaw
                    )
                )
            } catch (ignore: Exception) {
                // If navigating to the details fails, leave this screen instead
                navController.popBackStack()
            }
        })
    }

    override fun onViewModelInjected() {
        // The image is hidden for a null or blank URL. A blank URL still passes the non-null check
        // on click, but its view is gone and cannot be tapped.
        viewModel.helpData.observe(this, Observer { url ->
            binding.imageView.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.imageView.setOnClickListener {
                if (url != null) openUrl(url)
            }
        })
    }

}
