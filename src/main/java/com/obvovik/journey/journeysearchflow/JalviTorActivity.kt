/*
 * Shows bus journey search results between an origin and a destination, and lets the user change
 * the travel time, page through earlier or later journeys and save the pair as a favourite.
 * Dependencies come from JalviTorModule. setSubscriptions connects the view model's LiveData to
 * the views: each RouteViewData goes through renderState, which rebuilds the searchResults list
 * shared with BusJourneyAdapter and inserts day headers through buildListItems. Taps on the search
 * fields, title, list and back button are forwarded to the view model, and a save in the time
 * dialog reloads the time settings and searches again. onCreate must create the adapter before
 * setupListeners, because the listeners subscribe to the adapter's click stream.
 */
package com.obvovik.journey.journeysearchflow

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding3.SearchResultsBinding
import app.binding3.TextInputBinding
import arrow.core.Either
import app.ids.ColorIds
import app.ids.LayoutIds2
import app.ids.StringResources
import app.journey2.BusJourneyAdapter
import app.journey2.JourneyViewModel
import di.JalviTorModule
import io.reactivex.rxkotlin.addTo
import app.traveltime.TravelTimeSelectionViewModel

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.common.adapter.HeaderFooterEnum
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.common.customviews.CustomWarningView
import com.obvovik.core.common.exhaustive
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.data.api.NetworkState
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.core.util.applyComputationSchedulers
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.showErrorToast
import com.obvovik.journey.journeytimeselectionflow.ui.CustomTimeSelectionDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import viewdata.JourneyHeaderViewData
import viewdata.JourneyViewData
import viewdata.RouteViewData
import viewdata.WarningViewData

class JalviTorActivity : BaseAppCompatActivity<SearchResultsBinding>() {

    @Inject
    lateinit var viewModel: JourneyViewModel

    @Inject
    lateinit var timeSelectionViewModel: TravelTimeSelectionViewModel

    @Inject
    lateinit var dateTimeUtil: DateTimeUtil

    private lateinit var originCustomSearchField: CustomSearchField

    private lateinit var destinationCustomSearchField: CustomSearchField

    private lateinit var jalviTorResultsAdapter: BusJourneyAdapter

    /**
     * Backing list for BusJourneyAdapter; the adapter reads this same instance, so every edit made
     * here must be followed by notifyDataSetChanged.
     */
    private val searchResults = ArrayList<ListItem>()

    /**
     * Replaced by a new dialog on each title tap; the save observer dismisses whichever instance
     * is current.
     */
    private lateinit var timeSelectionDialog: CustomTimeSelectionDialog
    /**
     * Kept so that a favourite state change or onStop can close the open bottom sheet; it stays
     * null until the first sheet is shown.
     */
    private var favouriteDialog: BottomSheetDialog? = null

    override fun initializeViewModel() {
        JalviTorModule.inject(this)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // The back button doubles as the favourite toggle, so its selected state mirrors the
        // favourite state. Every emission also closes the naming sheet, whose own button never
        // closes it.
        viewModel.getFavouriteState().observe(this) { isFavourite ->
            binding.backButton.isSelected = isFavourite
            favouriteDialog?.dismiss()
        }
        viewModel.getMessageEvent().observe(this, EventObserver {
            binding.titleText.text = it
        })
        // Both selection events put the chosen name into the matching field and start a new search
        // straight away.
        viewModel.getDestinationSelectedEvent().observe(this, EventObserver {
            destinationCustomSearchField.setText(it.name)
            viewModel.searchJourneys()
        })
        viewModel.getOriginSelectedEvent().observe(this, EventObserver {
            originCustomSearchField.setText(it.name)
            viewModel.searchJourneys()
        })
        viewModel.getJourneyResults().observe(this, ::renderState)
        viewModel.progress.observe(this, ::updateRefreshing)
        // After a save in the time dialog, the header, date-time and travel time option are
        // reloaded before searching again; buildListItems reads that option and date-time when the
        // next results render.
        timeSelectionViewModel.getSaveResultLiveData().observe(this, EventObserver {
            timeSelectionDialog.dismiss()
            viewModel.loadTravelTimeHeader()
            viewModel.loadDateTime()
            viewModel.loadTravelTimeOption()
            viewModel.searchJourneys()
        })
        viewModel.getHelpData().observe(this, ::bindLinkButton)
        initAlertUpdates(viewModel.alerts)
    }

    override fun getViewBinding(): SearchResultsBinding =
        SearchResultsBinding.inflate(layoutInflater)

    override fun defaultStatusBar() {
        setStatusBarColor(ColorIds.statusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originCustomSearchField = binding.searchField
        destinationCustomSearchField = binding.secondSearchField
        applyOriginHint()
        // setupResultsList must run before setupListeners, which subscribes to the adapter's
        // clickSubject; in the reverse order the lateinit adapter would not be initialised yet.
        setupResultsList()
        setupListeners()
        timeSelectionViewModel.loadViewData()
        timeSelectionViewModel.buildDayLabels()
        // The flag defaults to false and is passed on only when the intent carries extras.
        intent.extras?.let {
            val awaiting = it.getBoolean("START_ORIGIN_SEARCH", false)
            viewModel.setAwaitingOriginSelection(awaiting)
        }
        viewModel.loadOriginLocation()
        viewModel.loadDestinationLocation()
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener {
            showTimeSelectionDialog()
        }
        originCustomSearchField.setOnClickListener {
            viewModel.navigateToOriginSearch()
        }
        destinationCustomSearchField.setOnClickListener {
            viewModel.navigateToDestinationSearch()
        }
        // Empties the shared list in place, sets the adapter state to NONE and asks the view model
        // for the journey header again.
        binding.closeButton.setOnClickListener {
            searchResults.clear()
            jalviTorResultsAdapter.notifyDataSetChanged()
            jalviTorResultsAdapter.updateState(NetworkState.NONE)
            viewModel.loadJourneyHeader()
        }
        // Right carries a header or footer tap that pages the results. Left carries a tapped
        // journey. Stream errors go to handleError.
        jalviTorResultsAdapter.clickSubject
            .applyComputationSchedulers()
            .subscribe({ click ->
                when (click) {
                    is Either.Right<*> -> {
                        when (click.b as HeaderFooterEnum) {
                            HeaderFooterEnum.HEADER -> {
                                // Paging sets the matching button to LOADING before the request;
                                // renderState later sets it back to LOADED or NONE from
                                // showEarlierButton or showLaterButton.
                                jalviTorResultsAdapter.updateEarlierBusesState(NetworkState.LOADING)
                                viewModel.loadPreviousJourneys()
                            }
                            HeaderFooterEnum.FOOTER -> {
                                jalviTorResultsAdapter.updateLaterBusesState(NetworkState.LOADING)
                                viewModel.loadNextJourneys()
                            }
                        }.exhaustive
                    }
                    is Either.Left<*> -> {
                        viewModel.openJourney(click.a as JourneyViewData)
                    }
                }
            }, ::handleError)
            .addTo(subscriptions)
        // Pull to refresh repeats the current search; renderState stops the spinner when results
        // arrive.
        binding.refreshLayout.setOnRefreshListener { viewModel.searchJourneys() }
        binding.backButton.setOnClickListener {
            // Selected means the journey is already a favourite, so a tap removes it. Otherwise
            // the origin is checked before the destination, and only the first missing one is
            // reported.
            if (!binding.backButton.isSelected) {
                if (viewModel.getOrigin() == null) {
                    showErrorToast(StringResources.originMissing)
                } else if (viewModel.getDestinationLocation() == null) {
                    showErrorToast(StringResources.destinationMissing)
                } else {
                    // A null or blank name shows a toast and leaves the sheet open for another
                    // try.
                    createFavouriteDialog(this, LayoutIds2.favouriteDialog) {
                        if (it.isNullOrBlank()) {
                            showErrorToast(StringResources.favouriteNameMissing)
                        } else {
                            viewModel.addFavourite(it)
                        }
                    }.also {
                        it.show()
                        favouriteDialog = it
                    }
                }
            } else {
                viewModel.removeFavourite()
            }
        }
    }

    /**
     * Builds a bottom sheet without showing it: hintText gets the origin name, labelText the
     * destination name, and each button tap passes the typed text to success.
     */
    private fun createFavouriteDialog(
        context: Context,
        id: Int,
        success: (searchTerm: String?) -> Unit
    ): BottomSheetDialog {
        val bsFavouriteJourneyBinding = TextInputBinding.inflate(layoutInflater)
        return BottomSheetDialog(context).apply {
            setContentView(bsFavouriteJourneyBinding.root)
            bsFavouriteJourneyBinding.hintText.text = viewModel.getOriginViewData()?.name
            bsFavouriteJourneyBinding.labelText.text = viewModel.getDestinationViewData()?.name
            bsFavouriteJourneyBinding.actionButton.setOnClickListener {
                success(bsFavouriteJourneyBinding.inputEditText.text.toString())
            }
        }
    }

    /**
     * true becomes LOADED and false becomes NONE; for example, showEarlierButton false gives the
     * header button state NONE.
     */
    private fun toNetworkState(showButton: Boolean) = if (showButton) NetworkState.LOADED else NetworkState.NONE

    /**
     * Clears the shared list and refills it from state, so a paging emission must carry every
     * journey to show, not just the new page. It then resets both paging buttons, updates the
     * empty views, notifies the adapter, stops the spinner and redraws the warnings.
     */
    private fun renderState(state: RouteViewData) {
        searchResults.run {
            clear()
            addAll(buildListItems(state.journeyViewData))
        }
        jalviTorResultsAdapter.updateEarlierBusesState(
            toNetworkState(state.showEarlierButton)
        )
        jalviTorResultsAdapter.updateLaterBusesState(
            toNetworkState(state.showLaterButton)
        )
        updateEmptyState(searchResults.isEmpty(), state.isNoContentResponse)
        jalviTorResultsAdapter.notifyDataSetChanged()
        binding.refreshLayout.isRefreshing = false
        showWarnings(state.disruptionViewData)
    }

    // Interleaves the journeys with day headers whenever the travel day changes
    private fun buildListItems(list: List<JourneyViewData>): ArrayList<ListItem> {
        val util = DateTimeUtil.getInstance(TimeWrapper())
        val items = ArrayList<ListItem>()
        val tmpTimeOption = viewModel.getTravelTimeOption()
        val daysHeaderStringRes =
            if (tmpTimeOption == TravelTimeOption.DEPARTURE) {
                StringResources.departureDayHeader
            } else {
                StringResources.arrivalDayHeader
            }
        // The view model's date-time, moved to UTC and cut to the start of the day; the extra
        // headers compare journey days against this day.
        val todayTruncatedDate =
            viewModel.getDateTime().withOffsetSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS)
        var tmpDate: OffsetDateTime? = null
        var containstoDay = false
        for (item in list) {
            // Departure searches group by departure day and arrival searches by arrival day, both
            // as UTC calendar days. For example, a journey at 01:30 at offset +02:00 falls on the
            // previous UTC day.
            val dateTime =
                (if (tmpTimeOption == TravelTimeOption.DEPARTURE) item.departureDate else item.arrivalDate).withOffsetSameInstant(
                    ZoneOffset.UTC
                )
            val truncatedTime = dateTime.truncatedTo(ChronoUnit.DAYS)

            // For arrival searches, records whether any journey lands on that day; the check after
            // the loop depends on it.
            if (tmpTimeOption == TravelTimeOption.ARRIVAL) {
                if (util.diffInDays(truncatedTime, todayTruncatedDate) == 0) {
                    containstoDay = true
                }
            }

            // A header is added only when the day differs from the previous journey's, so
            // consecutive journeys on one day share a header; if days alternate, headers repeat.
            if (tmpDate == null || !truncatedTime.isEqual(tmpDate)) {
                when {
                    tmpDate == null -> {
                        // When a departure search starts before the chosen day, a header flagged
                        // true for the chosen day goes in front. Example: with the chosen day the
                        // 10th and the first journey on the 9th, a true header for the 10th comes
                        // first, then a false header for the 9th.
                        if (truncatedTime.isBefore(todayTruncatedDate) &&
                            tmpTimeOption == TravelTimeOption.DEPARTURE
                        ) {
                            items.add(
                                JourneyHeaderViewData(
                                    getString(
                                        daysHeaderStringRes,
                                        util.formatJourneyDate(todayTruncatedDate)
                                    ),
                                    true,
                                    tmpTimeOption,
                                    LayoutIds2.journeyHeader
                                )
                            )
                        }
                    }
                    else -> {
                        // When an arrival search moves to a later day, a header flagged true for
                        // the day just left is placed before the new day's header.
                        if (truncatedTime.isAfter(tmpDate) &&
                            tmpTimeOption == TravelTimeOption.ARRIVAL
                        ) {
                            items.add(
                                JourneyHeaderViewData(
                                    getString(
                                        daysHeaderStringRes,
                                        util.formatJourneyDate(tmpDate)
                                    ),
                                    true,
                                    tmpTimeOption,
                                    LayoutIds2.journeyHeader
                                )
                            )
                        }

                        // A gap of more than one day adds a single true header for the day after
                        // the previous one. Example: previous day the 3rd and next the 6th gives
                        // daysBetween 3, and one header for the 4th only.
                        val daysBetween = ChronoUnit.DAYS.between(tmpDate, truncatedTime)
                        if (daysBetween > 1L) {
                            items.add(
                                JourneyHeaderViewData(
                                    getString(
                                        daysHeaderStringRes,
                                        util.formatJourneyDate(tmpDate.plusDays(1L))
                                    ),
                                    true,
                                    tmpTimeOption,
                                    LayoutIds2.journeyHeader
                                )
                            )
                        }
                    }
                }

                // Every new day gets a header flagged false; tmpDate then tracks the day of the
                // current group.
                items.add(
                    JourneyHeaderViewData(
                        getString(
                            daysHeaderStringRes,
                            util.formatJourneyDate(truncatedTime)
                        ),
                        false,
                        tmpTimeOption,
                        LayoutIds2.journeyHeader
                    )
                )
                tmpDate = truncatedTime
            }

            // contains relies on equals, so a journey equal to one already listed is dropped.
            if (!items.contains(item)) {
                items.add(item)
            }
        }

        // Arrival results with no journey on the chosen day get a true header for that day at the
        // very top. items is non-empty whenever the input was, since the first journey always adds
        // a header; an empty input returns an empty list.
        if (!containstoDay && items.isNotEmpty() && tmpTimeOption == TravelTimeOption.ARRIVAL) {
            val oldItems = items
            val newItems = ArrayList<ListItem>()
            newItems.add(
                JourneyHeaderViewData(
                    getString(
                        daysHeaderStringRes,
                        util.formatJourneyDate(todayTruncatedDate)
                    ),
                    true,
                    tmpTimeOption,
                    LayoutIds2.journeyHeader
                )
            )
            for (item in oldItems) {
                newItems.add(item)
            }
            return newItems
        }

        return items
    }

    /**
     * The spinner shows only for the exact value 0; null, 1 or any other value clears it.
     */
    private fun updateRefreshing(inProgress: Int?) {
        binding.refreshLayout.isRefreshing = inProgress != null && inProgress == 0
    }

    /**
     * Exactly one branch matches each input: includedList.content shows only for an empty
     * no-content result, and includedToolbar.container only for an empty result of any other kind.
     */
    private fun updateEmptyState(isListEmpty: Boolean, isNoContent: Boolean) {
        when {
            // Empty list, no content response
            isListEmpty && isNoContent -> {
                binding.includedList.content.visibility = VISIBLE
                binding.includedToolbar.container.visibility = GONE
            }

            // Empty list, other response
            isListEmpty && !isNoContent -> {
                binding.includedList.content.visibility = GONE
                binding.includedToolbar.container.visibility = VISIBLE
            }

            // Non empty list
            !isListEmpty -> {
                binding.includedList.content.visibility = GONE
                binding.includedToolbar.container.visibility = GONE
            }
        }
    }

    private fun showTimeSelectionDialog() {
        // Any fragment already tagged dialog is removed in the same transaction, so only one time
        // dialog is attached; the field then points at the new instance that the save observer
        // dismisses.
        supportFragmentManager.beginTransaction().also {
            supportFragmentManager.findFragmentByTag("dialog")?.let { dialog ->
                it.remove(dialog)
            }
            it.addToBackStack(null)
            // Create and show the dialog
            timeSelectionDialog = CustomTimeSelectionDialog(timeSelectionViewModel)
            timeSelectionDialog.show(it, "dialog")
        }
    }

    private fun applyOriginHint() {
        val hint = getString(StringResources.travelTimeTitle)
        val spannable = SpannableString(hint)
        // Bold covers the whole title, from 0 to its length; bringToFront keeps the close button
        // drawn above views it overlaps.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleText.text = spannable
        binding.closeButton.bringToFront()
    }

    private fun setupResultsList() {
        // The adapter is given the searchResults instance itself, which is why edits elsewhere are
        // followed by notifyDataSetChanged.
        jalviTorResultsAdapter = BusJourneyAdapter(searchResults, dateTimeUtil)

        binding.resultsList.run {
            setAdapter(jalviTorResultsAdapter)
            layoutManager = LinearLayoutManager(this@JalviTorActivity)
            itemAnimator = DefaultItemAnimator()
            customLoadingView?.let {
                setLoadingView(it)
            }
        }

        jalviTorResultsAdapter.updateState(NetworkState.LOADED)
    }

    private fun showWarnings(warnings: List<WarningViewData>) {
        // Old warnings are removed first, so an empty list leaves the footer empty and repeated
        // renders do not stack views.
        binding.includedFooter.root.removeAllViews()
        warnings.forEach {
            binding.includedFooter.root.addView(CustomWarningView(this, it))
        }
    }

    private fun bindLinkButton(url: String?) {
        binding.emptyIcon.run {
            // A null or blank url hides the icon; the click handler also skips null.
            visibility = if (url.isNullOrBlank()) GONE else VISIBLE
            setOnClickListener {
                url?.let { this@JalviTorActivity.openUrl(it) }
            }
        }
    }

    override fun onAlertDismissed(alert: Alert) {
        viewModel.dismissAlert(alert)
    }

    override fun onStop() {
        super.onStop()
        // Closes an open favourite sheet when the activity stops; nothing happens if none was ever
        // shown.
        favouriteDialog?.dismiss()
    }

    override fun screenName(): String = "Journey Search"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1002 with RESULT_OK reloads only the time settings; unlike the dialog save
        // path, no search starts here.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            viewModel.loadTravelTimeHeader()
            viewModel.loadDateTime()
            viewModel.loadTravelTimeOption()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
