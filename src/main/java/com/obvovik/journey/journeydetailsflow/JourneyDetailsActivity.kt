/*
 * Shows one journey as a route on a map, with a draggable bottom sheet that lists its legs,
 * warnings and segments, and lets the user save or remove the origin and destination pair as a
 * favourite. onCreate requests the map asynchronously, sets up the sheet and list, seeds the list
 * with a header built from intent extras, and asks the view model to load the journey. The
 * view-state observer then appends the loaded items and draws markers and polylines. Because the
 * map and the journey can arrive in either order, segments that arrive first are parked in
 * pendingSummary and drawn from onMapReady.
 */
package com.obvovik.journey.journeydetailsflow

import ui.adapters.RouteListAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.base.TicketButtonActivity
import com.obvovik.core.common.toMarker
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.getBitmapFromResource
import com.obvovik.core.util.showErrorToast
import com.obvovik.core.util.showInfoToast
import com.obvovik.core.util.tracking.EventHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxkotlin.addTo
import databinding.JourneyDetailsLayoutBinding
import app.binding3.TextInputBinding
import journey.di.inject2
import journey.model.SegmentTransportMode
import app.ids.DimenIds
import app.ids.DrawableResources
import app.ids.LayoutIds2
import app.ids.StringResources
import app.ids.ViewIds
import app.warning.JourneyDetailsHandleViewData
import app.warning.JourneyDetailsSegmentViewData
import app.warning.JourneyDetailsViewData
import app.warning.PlaceholderItem
import app.warning.JourneyDetailsWarningViewData as WarningViewData
import app.warning.JourneyDetailsLegViewData
import journey.details.JourneyDetailsViewModel

class JourneyDetailsActivity : TicketButtonActivity<JourneyDetailsLayoutBinding>(),
    OnMapReadyCallback {

    /**
     * Shared stroke pattern for walking segments: 20-pixel dashes alternating with 20-pixel gaps,
     * reused by every walking polyline.
     */
    companion object {
        private val gapPattern: PatternItem = Gap(20f)
        private val dashPattern: PatternItem = Dash(20f)
        private val dashPatternItems = listOf(dashPattern, gapPattern)
    }

    /**
     * lateinit, so any read before it is assigned throws UninitializedPropertyAccessException;
     * initializeViewModel reads it only after calling inject2.
     */
    lateinit var viewModel: JourneyDetailsViewModel

    /**
     * Assigned in initBottomSheet, which onCreate runs before onResume sets the half-expanded
     * state.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    /**
     * Null until onMapReady; every map call uses ?. so calls made before then do nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Colored origin pin, placed at the same point as the uncolored center bitmap; both are loaded
     * in onCreate from drawable resources.
     */
    private lateinit var markerBitmapOrigin: Bitmap
    private lateinit var markerBitmapOriginCenter: Bitmap
    private lateinit var markerBitmapDestination: Bitmap

    /**
     * The save-favourite dialog currently shown, kept so that the favourite-state observer and
     * onStop can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Its items list is cast to MutableList and appended to directly by several methods, so each
     * change needs a notifyDataSetChanged afterwards.
     */
    private val journeyAdapter = RouteListAdapter()

    /**
     * Replaced with a fresh builder at the start of each drawRoute, so bounds from a previous
     * route are not carried over.
     */
    private var boundsBuilder = LatLngBounds.Builder()

    /**
     * Holds the segments that arrived before the map was ready; a later arrival overwrites it, and
     * onMapReady draws and clears it.
     */
    private var pendingSummary: List<JourneyDetailsSegmentViewData>? = null

    /**
     * Appends the placeholder item shown for a canceled journey; it lands after the legs already
     * added.
     */
    private fun addHeaderToAdapter() {
        (journeyAdapter.items as MutableList).add(
            PlaceholderItem()
        )
    }

    private fun addMarker(bitmap: Bitmap, latLng: LatLng, color: Int? = null) {
        googleMap?.addMarker(
            bitmap.toMarker(
                latLng,
                color
            )
        )
    }

    /**
     * Marks segment ends: every segment gets a destination pin in its operator color, and
     * non-walking segments also get the center and colored origin pins at their start. For [Walk,
     * Bus, Walk] that gives three destination pins plus two origin pins at the bus stop. With a
     * single segment, first and last are the same segment, so its pins are added twice.
     * Color.parseColor throws IllegalArgumentException for an unparsable operator color.
     */
    private fun addMarkers(journeySummary: List<JourneyDetailsSegmentViewData>) {
        // Needed because first() and last() throw on an empty list.
        if (journeySummary.isEmpty()) return

        journeySummary.first().run {
            if (transportMode != SegmentTransportMode.Walk) addMarker(
                markerBitmapOriginCenter,
                originLatLng
            )

            if (transportMode != SegmentTransportMode.Walk) addMarker(
                markerBitmapOrigin,
                originLatLng,
                color = Color.parseColor(operator.color)
            )

            addMarker(markerBitmapDestination, destinationLatLng, color = Color.parseColor(operator.color))
        }
        // Middle segments only; for two or fewer segments this range is empty.
        journeySummary.drop(1).dropLast(1).forEach {
            addMarker(markerBitmapDestination, it.destinationLatLng, color = Color.parseColor(it.operator.color))

            if (it.transportMode != SegmentTransportMode.Walk) {
                addMarker(markerBitmapOriginCenter, it.originLatLng)
                addMarker(markerBitmapOrigin, it.originLatLng, color = Color.parseColor(it.operator.color))
            }
        }
        journeySummary.last().run {
            if (transportMode != SegmentTransportMode.Walk) addMarker(
                markerBitmapOriginCenter,
                originLatLng
            )

            if (transportMode != SegmentTransportMode.Walk) addMarker(
                markerBitmapOrigin,
                originLatLng,
                color = Color.parseColor(operator.color)
            )

            addMarker(markerBitmapDestination, destinationLatLng, color = Color.parseColor(operator.color))
        }
    }

    /**
     * Sorts segments by scheduled start in epoch seconds before appending them. compareValues puts
     * a null start before any non-null one, and sortedWith is stable, so segments with equal
     * starts keep their order.
     */
    private fun setSortedItems(items: List<JourneyDetailsSegmentViewData>) {
        (journeyAdapter.items as MutableList).addAll(
            items.sortedWith(Comparator { o1, o2 ->
                compareValues(
                    o1.scheduledStart?.toEpochSecond(),
                    o2.scheduledStart?.toEpochSecond()
                )
            })
        )
    }

    /**
     * Appends legs after whatever the list already holds, which starts with the journey header
     * added in onCreate.
     */
    private fun setAdapterItems(items: List<JourneyDetailsLegViewData>) {
        (journeyAdapter.items as MutableList).addAll(
            items
        )
    }

    /**
     * Appends the general warnings after the existing items; no existing item is removed.
     */
    private fun replaceItems(items: List<WarningViewData>) {
        (journeyAdapter.items as MutableList).addAll(
            items
        )
    }

    /**
     * The result arrives through the view-state observer registered in setSubscriptions, not as a
     * return value.
     */
    private fun loadJourneyDetails() {
        viewModel.loadJourney()
    }

    /**
     * ViewPropertyAnimator starts on its own on the next frame, so no start() call is needed; a
     * new call replaces a running translation of the same button.
     */
    private fun animateBottomBar(
        translation: Int,
        duration: Long,
        interpolator: TimeInterpolator
    ) {
        binding.actionButton.animate()
            .translationY(translation.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
    }

    /**
     * Builds the bottom-sheet dialog without showing it: the hint shows the origin name and the
     * label shows the destination name. The save button passes the typed text to onSave, and the
     * dialog stays open until the favourite-state observer or onStop dismisses it.
     */
    private fun createFavouriteDialog(
        context: Context,
        @LayoutRes layoutRes: Int,
        onSave: (description: String?) -> Unit
    ): BottomSheetDialog {

        val favouriteBinding = TextInputBinding.inflate(layoutInflater)

        return BottomSheetDialog(context).apply {
            setContentView(favouriteBinding.root)
            favouriteBinding.hintText.text = viewModel.getOrigin()?.name
            favouriteBinding.labelText.text = viewModel.getDestinationLocation()?.name

            favouriteBinding.actionButton.setOnClickListener {
                onSave(favouriteBinding.inputEditText.text.toString())
            }
        }
    }

    override fun screenName(): String {
        return "Journey Details"
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    /**
     * Observers are bound to this activity's lifecycle, so they only deliver while it is at least
     * started.
     */
    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.getFavouriteState().observe(this) { isFavourite ->
            binding.closeIcon.isSelected = isFavourite!!
            // A change in favourite state after a save or delete closes the save dialog if it is
            // open.
            bottomSheetDialog?.dismiss()
        }

        viewModel.progress.observe(this) { visibility ->
            binding.progressBar.visibility = visibility!!
        }

        // Appends items in a fixed order after the header from onCreate: legs, the canceled
        // placeholder, general warnings, then the sorted segments. An empty view state means the
        // journey could not be loaded, so a toast is shown and the screen closes.
        viewModel.getViewState().observe(this, EventObserver { journeyDetails ->
            if (journeyDetails != JourneyDetailsViewData.empty) {
                setAdapterItems(journeyDetails.legs)
                if (journeyDetails.isCanceled!!) {
                    addHeaderToAdapter()
                }
                replaceItems(journeyDetails.generalWarnings)
                setSortedItems(journeyDetails.journeySummary)

                // The map may not be ready yet, so the segments are parked for onMapReady instead
                // of being dropped.
                if (googleMap == null) {
                    pendingSummary = journeyDetails.journeySummary
                } else {
                    addMarkers(journeyDetails.journeySummary)
                    drawRoute(journeyDetails.journeySummary)
                }
                // Runs before notifyDataSetChanged rebinds the list, so it measures the first row
                // as it was laid out at that moment.
                updatePeekHeight()
                journeyAdapter.notifyDataSetChanged()
            } else {
                Toast.makeText(
                    applicationContext,
                    StringResources.journeyNotFound,
                    Toast.LENGTH_LONG
                )
                    .show()
                finish()
            }
        })

        // Jumps without animation, unlike the animated framing in drawRoute.
        viewModel.getPositionLiveData().observe(this, EventObserver { position ->
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        position.latitude,
                        position.longitude
                    ), 5.474121f
                )
            )
        })

        // Error messages from the view model are shown as info toasts.
        viewModel.getErrorMessageLiveData().observe(this, EventObserver { message ->
            showInfoToast(message)
        })
    }

    override fun getViewBinding(): JourneyDetailsLayoutBinding =
        JourneyDetailsLayoutBinding.inflate(layoutInflater)

    /**
     * Sets the sheet's collapsed height to the height of the first row currently attached,
     * normally the journey header; with no attached row, peekHeight is left unchanged.
     */
    private fun updatePeekHeight() {
        with(binding.bottomSheet.recyclerView) {
            layoutManager?.getChildAt(0)?.height?.let {
                sheetBehavior.peekHeight = it
            }
        }
    }

    /**
     * Returns the localized current-location label for the device location, the stored name for
     * any other location, and an empty string for null.
     */
    private fun getLocationDisplayName(location: Location?): String =
        location?.let {
            if (it.locationType == LocationType.CurrentLocation) getString(StringResources.currentLocation)
            else it.name
        } ?: ""

    /**
     * Draws one polyline per segment, then animates the camera to fit all segment ends. Walking
     * segments are black and dashed, bus segments use the operator color, and train and other
     * modes are red; all lines are 10 pixels wide. An empty list adds nothing and leaves the
     * camera where it is.
     */
    private fun drawRoute(segments: List<JourneyDetailsSegmentViewData>) {
        boundsBuilder = LatLngBounds.Builder()

        var lastLegOrigin: LatLng? = null
        segments.forEach { segment ->
            boundsBuilder.include(segment.originLatLng)
            boundsBuilder.include(segment.destinationLatLng)

            // After the loop this holds the origin of the last segment, which is used below to
            // stretch the bounds south.
            lastLegOrigin = segment.originLatLng

            val polyLineOptions = PolylineOptions()

            when (segment.transportMode) {
                SegmentTransportMode.Walk -> {
                    polyLineOptions.color(Color.BLACK)
                    polyLineOptions.pattern(dashPatternItems)
                }
                SegmentTransportMode.Bus -> polyLineOptions.color(Color.parseColor(segment.operator.color))
                SegmentTransportMode.Train, SegmentTransportMode.Other -> polyLineOptions.color(Color.RED)
            }
            polyLineOptions.width(10F)

            // The segment's points are added in order, so the line follows the listed path rather
            // than joining the two ends directly.
            segment.polyline.forEach { it ->
                polyLineOptions.add(
                    LatLng(
                        it.latitude,
                        it.longitude
                    )
                )
            }

            googleMap?.addPolyline(polyLineOptions)
        }

        //Calculating bounds
        lastLegOrigin?.let {
            // Shift borderline south by 0.007 degrees of latitude (about 780 meters).
            // x1 - x2 = meters / 111111
            // x2 = x1 - meters / 111111
            val shifted = LatLng(it.latitude - 0.007f, it.longitude)
            // Including a point south of the last segment's start enlarges the framed area below
            // that point.
            boundsBuilder.include(shifted)

            //apply padding to bounds
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(),
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels,
                    200
                )
            // The four-argument newLatLngBounds takes the screen size explicitly, so it works
            // before the map view is laid out; 200 is the padding in pixels on each edge.
            googleMap?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Header row built from intent extras before the journey loads; a missing location or a
     * missing trip_duration extra each shows as an empty string.
     */
    private fun addJourneyInfoItem() {
        (journeyAdapter.items as MutableList).add(
            JourneyDetailsHandleViewData(
                getLocationDisplayName(getOriginLocation()),
                getLocationDisplayName(getDestinationLocation()),
                intent.getStringExtra("trip_duration") ?: ""
            )
        )
    }

    private fun getDestinationLocation(): Location? =
        intent.getParcelableExtra("destination_location")

    private fun getOriginLocation(): Location? =
        intent.getParcelableExtra("origin_location")

    /**
     * Slides the action button down by its bottom margin plus its measured height; for example, a
     * 16 px margin and a 48 px button give a 64 px shift.
     */
    private fun animateBottomBarOut() {
        val marginTop =
            (binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +
                binding.actionButton.measuredHeight

        animateBottomBar(
            marginTop,
            175,
            AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
        )
    }

    /**
     * Returns the button to its resting position, taking 225 ms versus 175 ms on the way out.
     */
    private fun animateBottomBarIn() {
        animateBottomBar(
            0,
            225,
            AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
        )
    }

    /**
     * inject2 comes first because the following lines read viewModel. The favourite flag comes
     * from the intent and defaults to false when absent.
     */
    override fun initializeViewModel() {
        inject2()
        viewModel.setOrigin(getOriginLocation())
        viewModel.setDestinationLocation(getDestinationLocation())
        viewModel.getFavouriteState().value = intent?.getBooleanExtra("is_favourite", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status bar while keeping layout insets stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The map callback arrives later, so the journey can finish loading first and be parked in
        // pendingSummary.
        initMap()
        initBottomSheet()
        initRecyclerView()
        addJourneyInfoItem()
        loadJourneyDetails()

        // addMarkers reads these bitmaps whenever a journey is drawn on the map.
        markerBitmapOrigin =
            getBitmapFromResource(DrawableResources.originMarker)
        markerBitmapOriginCenter =
            getBitmapFromResource(
                DrawableResources.originCenterMarker
            )
        markerBitmapDestination =
            getBitmapFromResource(DrawableResources.destinationMarker)

        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resets the sheet to half-expanded, a state that
        // isFitToContents = false in initBottomSheet permits.
        sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun initMap() {
        (supportFragmentManager.findFragmentById(ViewIds.mapFragment) as SupportMapFragment).getMapAsync(
            this
        )
    }

    /**
     * Vertical list inside the sheet; nested scrolling is switched off so the list does not pass
     * its scrolls on to the sheet behavior.
     */
    private fun initRecyclerView() {
        with(binding.bottomSheet.recyclerView) {
            layoutManager = LinearLayoutManager(
                this@JourneyDetailsActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            isNestedScrollingEnabled = false
            addItemDecoration(
                DividerItemDecoration(
                    this@JourneyDetailsActivity,
                    DividerItemDecoration.VERTICAL
                )
            )

            with(journeyAdapter) {
                    // Clicking a warning removes it from the list, and any click redraws the whole
                    // list; the subscription is added to subscriptions.
                    journeyAdapter.itemClicks.subscribe { listItemType ->
                        if (listItemType is WarningViewData) {
                            (journeyAdapter.items as MutableList).remove(listItemType)
                        }
                        journeyAdapter.notifyDataSetChanged()
                    }.addTo(subscriptions)
            }
            adapter = journeyAdapter
        }
    }

    private fun initBottomSheet() {
        // Setting isFitToContents to false enables a half-expanded state between collapsed and
        // expanded.
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.contentLayout)
        sheetBehavior.isFitToContents = false

        sheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                // Hides the action button when the sheet is collapsed and shows it in every other
                // state. It then sets the map's bottom padding from the sheet geometry: for
                // example, a height of 1800, a top of 1000 and a dimension of 50 px give 750 px of
                // padding.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                        animateBottomBarOut()
                    else animateBottomBarIn()

                    googleMap?.apply {
                        setPadding(
                            0,
                            0,
                            0,
                            (bottomSheet.height - bottomSheet.top - resources.getDimension(DimenIds.secondDimenId))
                                .toInt()
                        )
                    }
                }
            }
        )
    }

    /**
     * Until this runs googleMap is null, so camera moves requested earlier are skipped, not queued;
     * a journey delivered earlier is kept and its markers and route are drawn here.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map first, so the camera move triggered by loadDefaultPosition and the
        // pending drawing below have a map to act on. It also turns off the compass and zoom
        // buttons and sets a bottom padding from a dimension resource.
        googleMap.apply {
            this@JourneyDetailsActivity.googleMap = this
            uiSettings?.apply {
                isCompassEnabled = false
                isZoomControlsEnabled = false
            }
            setPadding(0, 0, 0, resources.getDimension(DimenIds.thirdDimenId).toInt())
        }

        viewModel.loadDefaultPosition()

        pendingSummary?.let {
            // Cleared before drawing, so the same segments are drawn only once.
            pendingSummary = null
            addMarkers(it)
            drawRoute(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the save dialog when the activity stops, so it is not left showing.
        bottomSheetDialog?.dismiss()
    }

    /**
     * The action button checks fares and logs a buy-ticket event; tapping the hero image closes
     * the screen.
     */
    private fun setClickListeners() {
        binding.actionButton.setOnClickListener {
            viewModel.checkFares()
            EventHelper.ctaBuyTicket()
        }
        binding.heroImage.setOnClickListener { finish() }

        // The close icon also serves as the favourite toggle: when selected, the pair is saved, so
        // a tap deletes it. Otherwise origin and destination are checked in that order before the
        // save dialog opens.
        binding.closeIcon.setOnClickListener {
            if (binding.closeIcon.isSelected) {
                viewModel.deleteFavourite()
            } else {
                if (viewModel.getOrigin() == null) {
                    showErrorToast(StringResources.originRequired)
                    return@setOnClickListener
                } else if (viewModel.getDestinationLocation() == null) {
                    showErrorToast(StringResources.destinationRequired)
                    return@setOnClickListener
                }

                // A null or blank name shows an error and leaves the dialog open for another try;
                // a non-blank name goes to addFavourite. In both cases the dialog closes only
                // through the favourite-state observer or onStop.
                bottomSheetDialog =
                    createFavouriteDialog(
                        this,
                        LayoutIds2.favouriteDialogLayout
                    ) { description ->
                        if (!description.isNullOrBlank()) {

                            viewModel.addFavourite(description)
                        } else {
                            showErrorToast(StringResources.favouriteNameRequired)
                        }
                    }

                bottomSheetDialog?.show()
            }
        }
    }
}
