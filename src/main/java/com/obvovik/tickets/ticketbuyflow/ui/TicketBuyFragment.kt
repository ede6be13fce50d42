/*
 * A screen that lists regions for buying a ticket and reports the chosen region to the view model.
 * initializeViewModel injects the view model and asks it to load regions. onViewCreated builds the
 * list and its click subscription once. setSubscriptions then ties view-model LiveData to the
 * adapter, a shimmer loading view and the action bar's help button. Region clicks flow from the
 * adapter's subject into selectRegion, and that subscription is held in the base class's
 * subscriptions container.
 */
package com.obvovik.tickets.ticketbuyflow.ui

import ticketres.DialogResources
import ticketbinding.TicketBuyBinding
import io.reactivex.rxkotlin.addTo
import app.ticketbuy.inject.inject
import buyticket.BuyTicketsViewModel
import buyticket.RegionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.util.applyComputationSchedulers
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hide
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.show

class TicketBuyFragment : BaseFragment<TicketBuyBinding>() {

  lateinit var viewModel: BuyTicketsViewModel

  private lateinit var searchRegionsResultAdapter: RegionAdapter

  private fun subscribeSearchRegions() {
    // Each index the adapter emits is passed to selectRegion. An error goes to handleError and, as
    // with any Rx stream, ends it, so no later clicks are delivered.
    searchRegionsResultAdapter.subject
      .applyComputationSchedulers()
      .subscribe(
        { index -> viewModel.selectRegion(index) },
        { t -> handleError(t) }
      )
      .addTo(subscriptions)
  }

  private fun setupRecyclerView() {
    searchRegionsResultAdapter = RegionAdapter()
    binding.run {
      recyclerView.adapter = searchRegionsResultAdapter
      recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerView.itemAnimator = DefaultItemAnimator()
      recyclerView.setHasFixedSize(true)
      recyclerView.setLoadingView(regionLoadingView)
    }
  }

  private fun showRegionLoading() {
    binding.regionLoadingView.show()
    binding.regionLoadingView.startShimmer()
  }

  private fun hideRegionLoading() {
    binding.regionLoadingView.hide()
    binding.regionLoadingView.stopShimmer()
  }

  override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?) =
    TicketBuyBinding.inflate(inflater, container, false)

  override fun screenName() = "Buy Ticket"

  override fun initCommonUpdates() {
    initCommonUpdates(viewModel.destination)
  }

  override fun initializeViewModel() {
    activity?.let {inject(it)}

    viewModel.loadRegions()
  }

  override fun onPause() {
    // Pausing hides the loading view and stops its shimmer, so the animation does not keep running
    // off screen.
    hideRegionLoading()

    super.onPause()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    // Setup is skipped once the base view is initialized, so a repeated onViewCreated does not
    // create a second adapter or a duplicate click subscription. It runs before the super call, so
    // the adapter already exists at that point.
    if (!isBaseViewInitialized()) {
      setupRecyclerView()
      subscribeSearchRegions()
    }
    super.onViewCreated(view, bundle)

    binding.actionBar.run {
      showTitle(true)
      title = getString(DialogResources.buyTicketTitle)
    }
  }

  override fun setSubscriptions(bundle: Bundle?) {
    // Each ticket-list event replaces the adapter's contents with the delivered list.
    viewModel.ticketsEvent.observe(this, EventObserver { list ->
      searchRegionsResultAdapter.submitList(list)
    })

    // Any regions event closes the screen through the activity's back handling; the event's
    // payload is ignored.
    viewModel.regions.observe(this, EventObserver { _ ->
      activity?.onBackPressed()
    })

    // A progress value of exactly 0 shows the shimmer; any other value, for example 100, hides it.
    viewModel.progress.observe(this, { p ->
      if (p == 0) {
        showRegionLoading()
      } else {
        hideRegionLoading()
      }
    })

    // The help button shows only for a non-blank URI. Each emission sets a new click handler, and
    // a null URI leaves the click doing nothing.
    viewModel.helpData.observe(this) { uri ->
      binding.actionBar.run {
        showHelp(!uri.isNullOrBlank())
        onHelpClick {
          uri?.let {
            openUrl(it)
          }
        }
      }
    }


  }
}
