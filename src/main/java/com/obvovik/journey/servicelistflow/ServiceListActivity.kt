/*
 * Shows a pull-to-refresh list of departures driven by JourneyLandingViewModel, whose LiveData
 * events fill the header, subtitle, help icon, alerts and list. onCreate wires the listeners,
 * builds the adapter before the RecyclerView uses it, starts a shimmer placeholder and asks the
 * view model for travel time and view data. Departures are requested again on every onStart, and
 * onStop clears the view model's disposables. Clicks on adapter rows come back as Rx streams that
 * call into the same view model. The time selection dialog also shares that view model, and its
 * save result closes the dialog and reloads the travel time.
 */
package com.obvovik.journey.servicelistflow

import io.reactivex.rxkotlin.addTo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.SwipeRefreshBinding
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.util.CustomRVItemDecorator
import com.obvovik.core.util.applyComputationSchedulers
import com.obvovik.core.util.dpToPx
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hide
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.show
import com.obvovik.journey.journeytimeselectionflow.ui.CustomTimeSelectionDialog
import di.ViewModelInitializer
import app.ids.ColorIds
import res.IntegerIds
import app.journey.landing.DepartureAdapter
import app.journey.landing.JourneyLandingViewModel

class ServiceListActivity : BaseAppCompatActivity<SwipeRefreshBinding>() {

    /**
     * Not assigned in this class; it must be set before setSubscriptions or onCreate read it, or a
     * lateinit access exception is thrown.
     */
    lateinit var viewModel: JourneyLandingViewModel
    /**
     * Created in onCreate with the shared view model; until then showTimeSelection does nothing
     * because of the null-safe call.
     */
    private var timeSelectionDialog: CustomTimeSelectionDialog? = null
    /**
     * Built by setupStopsAdapter, which has to run before setupRecyclerView attaches it and before
     * any departure event is delivered.
     */
    private lateinit var stopsAdapter: DepartureAdapter

    override fun defaultStatusBar() = setStatusBarColor(ColorIds.defaultStatusBar)

    override fun getViewBinding(): SwipeRefreshBinding {
        return SwipeRefreshBinding.inflate(layoutInflater)
    }

    override fun initializeViewModel() {
        ViewModelInitializer.inject(this)
    }

    override fun screenName() = "Service List"

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.navigationEvents.observe(
            this,
            EventObserver {
                binding.subtitleText.setText(it.title)
            }
        )

        viewModel.departureEvents.observe(
            this,
            EventObserver {
                // Stops a pull-to-refresh spinner started by refreshStops, since a fresh departure
                // list means the reload has finished.
                binding.refreshLayout.isRefreshing = false
                stopsAdapter.submitList(it)
                // When the first entry has an empty name, every row is rebound on top of the diff
                // done by submitList.
                if (it.isNotEmpty() && it.first().name.isEmpty()) {
                    stopsAdapter.notifyDataSetChanged()
                }

                hideDeparturesLoading()
            }
        )

        // Finds the dialog by the activity's simple class name, the same tag showTimeSelection
        // uses, then reloads travel time so the header shows the saved choice.
        viewModel.getSaveResultLiveData().observe(
            this,
            EventObserver {
                (supportFragmentManager.findFragmentByTag(this::class.java.simpleName) as CustomTimeSelectionDialog).dismiss()
                viewModel.loadTravelTime()
            }
        )

        viewModel.travelTimeLiveData.observe(
            this,
            Observer {
                setHeaderText(it)
            }
        )
        viewModel.helpData.observe(
            this,
            Observer {
                bindAlertLink(it)
            }
        )

        // Alerts are handed to the base class, which reports dismissals back through
        // onAlertDismissed.
        initAlertUpdates(viewModel.alerts)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onAlertDismissed(alert: Alert) {
        viewModel.dismissAlert(alert)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shimmer shown here stays visible until the first departure event or onPause hides
        // it.
        setupListeners()
        setupStopsAdapter()
        setupRecyclerView()
        showDeparturesLoading()
        viewModel.loadTravelTime()
        viewModel.loadViewData()
        timeSelectionDialog = CustomTimeSelectionDialog(viewModel)
    }

    override fun onPause() {
        // Hides the placeholder so the shimmer does not keep animating while the screen is paused.
        hideDeparturesLoading()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadNearbyStopDepartures()
    }

    override fun onStop() {
        // This drops the view model's subscriptions, so onStart must request departures again when
        // the screen returns.
        viewModel.clearDisposables()
        super.onStop()
    }

    private fun setupStopsAdapter() {
        stopsAdapter = DepartureAdapter().apply {
                // Both click streams are collected in the base class's subscriptions and send
                // errors to handleError. A departure click loads its service, and an alert click
                // loads that stop's departures.
                getDepartureClicks()
                    .applyComputationSchedulers()
                    .subscribe(
                        { viewModel.loadService(it) },
                        this@ServiceListActivity::handleError
                    ).addTo(subscriptions)

                getAlertClicks()
                    .applyComputationSchedulers()
                    .subscribe(
                        { viewModel.loadStopDepartures(it) },
                        this@ServiceListActivity::handleError
                    ).addTo(subscriptions)
        }
    }

    private fun setupListeners() {
        binding.listContainer.setOnClickListener { showTimeSelection(it) }
        binding.refreshLayout.setOnRefreshListener { refreshStops() }
    }

    private fun showTimeSelection(it: View) {
        timeSelectionDialog?.show(supportFragmentManager, ServiceListActivity::class.java.simpleName)
    }

    private fun refreshStops() {
        viewModel.reloadAll()
    }

    private fun bindAlertLink(link: String?) {
        binding.iconView.apply {
            // INVISIBLE keeps the icon's layout space. The click listener is attached either way
            // and passes the possibly null link to openUrl.
            visibility = if (!link.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
            setOnClickListener { openLink(link, it) }
        }
    }

    private fun openLink(url: String?, view: View) {
        this.openUrl(url)
    }

    private fun setHeaderText(text: CharSequence?) {
        binding.statusText.setText(text)
    }

    private fun setupRecyclerView() {
        with(binding.itemsList) {
            adapter = stopsAdapter
            layoutManager = LinearLayoutManager(this@ServiceListActivity)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            // Margins are read from integer resources as dp and converted to pixels for this
            // activity.
            addItemDecoration(
                CustomRVItemDecorator(
                    dpToPx(resources.getInteger(IntegerIds.itemDecorationLeft), this@ServiceListActivity),
                    dpToPx(resources.getInteger(IntegerIds.itemDecorationTop), this@ServiceListActivity),
                    dpToPx(resources.getInteger(IntegerIds.itemDecorationRight), this@ServiceListActivity),
                    dpToPx(resources.getInteger(IntegerIds.itemDecorationBottom), this@ServiceListActivity)
                )
            )
            // This later call overrides the earlier one, so the list is not treated as having a
            // fixed size.
            setHasFixedSize(false)
        }
    }

    private fun showDeparturesLoading() {
        binding.includedSearch.stopDeparturesLoading.show()
        binding.includedSearch.stopDeparturesLoading.startShimmer()
    }

    private fun hideDeparturesLoading() {
        binding.includedSearch.stopDeparturesLoading.hide()
        binding.includedSearch.stopDeparturesLoading.stopShimmer()
    }
}
