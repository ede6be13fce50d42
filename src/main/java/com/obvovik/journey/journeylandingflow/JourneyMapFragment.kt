/*
 * Shows a Google map of bus stops and live buses, with a bottom-sheet pager of stop departure
 * views, two search bottom sheets and a pair of journey cards. View-model LiveData streams drive
 * the screen: a location update moves the camera and asks for stops, loaded stops become markers
 * plus pager pages, and live services become pairs of bus markers whose labelled icons an interval
 * subscription redraws. Map, pager and sheet stay in step through selectedMarker and markerStops,
 * so clicking a stop marker selects its page and swiping to a page selects its marker. Many
 * handlers check mapReady or lateinit state because LiveData can fire before onMapReady or
 * onViewCreated has run. Lifecycle callbacks pass start, stop, resume and pause on to the view
 * model and start or stop the bus-icon polling.
 */
package com.obvovik.journey.journeylandingflow

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.common.adapter.CustomViewPagerAdapter
import com.obvovik.core.common.customviews.clickWithDebounce
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.core.common.search.BottomSheetNavigatableSearchView
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.intentTo
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.ui.LocationViewModel
import com.obvovik.core.util.dpToPx
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.getBitmapFromResource
import com.obvovik.core.util.hide
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import com.obvovik.core.util.show
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.journey.R
import com.obvovik.journey.journeylandingflow.ui.SearchLocationBottomSheetDialogFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.JourneyMapBinding
import app.di.injectJourneyMap
import app.home.HomeViewModel
import app.home.ShortCutView as JourneyCardView
import app.home.LocationSearchViewModel
import app.ui.icons.IconRenderer
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import app.location.list.LocationSearchAdapter
import viewdata.BusStopViewData
import viewdata.LiveServiceItem
import journey.model.LocationViewData
import journey.model.LegStyle as LocationViewDataPair
import app.locationsearch.FavouriteLocationViewModel as SearchSharedViewModel
import timber.log.Timber
import busstop.BusStopDeparturesAdapter
import busstop.BusStopDeparturesView
import java.util.concurrent.TimeUnit

/**
 * Implements the map-ready, click and camera listener interfaces so that onMapReady can register
 * this one instance for every map callback.
 */
class JourneyMapFragment : BaseFragment<JourneyMapBinding>(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener {


    /**
     * attachToParent is false, so the inflated view is not added to viewGroup here.
     */
    override fun getLayoutId(inflater: LayoutInflater, viewGroup: ViewGroup?): JourneyMapBinding {
        return JourneyMapBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Screen name string this fragment reports to its base class.
     */
    override fun screenName(): String = "Journey Map"


    /**
     * These view models are not assigned in this class, and they must be set before
     * setSubscriptions or onViewCreated reads them. If they are not, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationViewModel: LocationViewModel

    lateinit var viewModel: HomeViewModel
    lateinit var serviceSearchViewModel: LocationSearchViewModel

    /**
     * Assigned in setupBottomSheet during onViewCreated. It is read by onMapReady for the peek
     * height and by every method that collapses or expands the stop pager sheet.
     */
    private lateinit var mapSheetBehavior: BottomSheetBehavior<*>

    /**
     * Filled once by the global layout listener in onViewCreated with the root coordinator's
     * measured height.
     */
    private var viewHeight = 0
    /**
     * Stays 0 when the bottom navigation height dimen cannot be found by name.
     */
    private var bottomNavigationHeight = 0
    /**
     * Null until onMapReady runs, and it stays null when Play services are unavailable because
     * loadMap is then never called.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set true only at the end of onMapReady, after listeners and padding are in place. The
     * location and zone observers drop updates until then.
     */
    private var mapReady = false
    /**
     * Both bitmaps are loaded only when a context is attached. That is why map code checks
     * isInitialized before it touches them.
     */
    private lateinit var markerBitmap: Bitmap
    private lateinit var clickedMarkerBitmap: Bitmap
    /**
     * Stop marker currently drawn with the highlighted icon. onResume replays a click on it to
     * restore the selection.
     */
    private var selectedMarker: Marker? = null
    /**
     * Last location delivered by recentLocation. moveToCurrentLocation does nothing until this has
     * been set once.
     */
    private lateinit var currentLocation: LatLng
    /**
     * Maps each stop marker on the map to its stop data. onMarkerClick uses it to tell stop clicks
     * from bus clicks, and selectMarkerForPage uses it to find a page's marker.
     */
    private val markerStops = HashMap<Marker, BusStopViewData>()
    /**
     * Labelled bus markers mapped to their live service. onRoutesLoaded replaces the whole map at
     * once, and the polling loop redraws these icons.
     */
    private var lineMarkers: Map<Marker, LiveServiceItem> = emptyMap()
    /**
     * Links each labelled bus marker to its flat companion marker, so that both can be removed
     * together.
     */
    private var secondaryMarkers = HashMap<Marker, Marker>()
    /**
     * Keyed by stop id, the same value stored as the tag on each pager page, so onStopTagClicked
     * can go from the visible page back to its stop.
     */
    private val stopsById = HashMap<String, BusStopViewData>()

    private lateinit var busStopsAdapter: CustomViewPagerAdapter

    /**
     * The single running bus-icon polling subscription, or null when polling is stopped.
     */
    private var busPositionsDisposable: Disposable? = null

    // Last location permission result: 0 granted, 1 denied, 2 denied permanently
    private var currentPage = -1

    /**
     * Lazy because requireContext is only valid once the fragment is attached. Both values are 1
     * dp converted to pixels.
     */
    private val pageMarginPx by lazy { 1.dpToPx(requireContext()) }
    private val pagePaddingPx by lazy { 1.dpToPx(requireContext()) }

    /**
     * Created at the end of onViewCreated. onRoutesLoaded and the polling loop both need it to
     * render bus icons.
     */
    private lateinit var rotatedBusIconGenerator: IconRenderer
    /**
     * Host activity callback, taken in onAttach. It stays null when the host does not implement
     * the interface, and tab switches then do nothing.
     */
    private var listener: OnTabSelectedListener? = null
    /**
     * Readable from outside but only assigned by setupBottomSheetSearch.
     */
    var locationSearchSheet: SearchLocationBottomSheetDialogFragment? = null
        private set

    /**
     * Connects each view-model stream to its handler. Most observers use this fragment as
     * lifecycle owner, while the search observers use viewLifecycleOwner and replace earlier
     * registrations.
     */
    override fun setSubscriptions(savedInstanceState: Bundle?) {

        // When permission is granted, the map draws the device location dot but hides its built-in
        // recenter button, since locationFab handles recentering. getMostRecentLocation runs
        // whether or not permission was granted.
        locationViewModel.isLocationPermissionGranted.observe(this, EventObserver { isGranted ->
            if (isGranted) {
                googleMap?.run {
                    isMyLocationEnabled = true
                    uiSettings.isMyLocationButtonEnabled = false
                }
            }

            locationViewModel.getMostRecentLocation()
        })


        locationViewModel.recentLocation.observe(this, EventObserver {
            // Locations that arrive before onMapReady are dropped. They are not stored in
            // currentLocation either.
            if (!mapReady) {
                return@EventObserver
            }

            // Shows the loading shimmer and pauses nearby-stop updates before the view model is
            // told about the new default location.
            showShimmer()
            viewModel.disableNearbyStops()
            viewModel.onStopMap()

            // Stored before the googleMap check, so moveToCurrentLocation can reuse this position
            // later.
            currentLocation = it
            viewModel.onDefaultLocationSelected(it)

            if (googleMap == null) {
                return@EventObserver
            }
            // Animates to the location at zoom 14. Per the Maps API, this code-driven move reaches
            // onCameraMoveStarted as REASON_DEVELOPER_ANIMATION, which disables nearby stops.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, 14f)
            googleMap?.animateCamera(cameraUpdate)

            viewModel.setCurrentLocation(it)
            viewModel.checkCachedTicket(it)
            viewModel.fetchZoneName(it)
            viewModel.onLocationUpdated(it)
        })


        // Jumps to the zone position without animation at a fixed zoom. Like the location
        // observer, it is ignored until the map is ready.
        viewModel.zoneCheckLiveData.observe(this, EventObserver {
            if (!mapReady) {
                return@EventObserver
            }
            val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 5.474121f)
            googleMap?.moveCamera(newLatLngZoom)
        })


        // Each stop list rebuilds the stop markers and pager pages, and each live-service list
        // rebuilds the bus markers.
        viewModel.MapStopsLiveData.observe(this) { stops -> onStopsLoaded(stops) }

        viewModel.nearbyStopsEnabled.observe(this) { liveServices -> onRoutesLoaded(liveServices) }
        viewModel.canOrderLiveData.observe(this) { journeyCardList -> showJourneyCards(journeyCardList) }
        // Each permission-check event asks the location view model to check again. The result
        // comes back through isLocationPermissionGranted.
        viewModel.locationPermissionCheckEvents.observe(
            this,
            EventObserver { locationViewModel.checkLocationPermission() }
        )
        viewModel.navigationEventsLiveData.observe(
            this,
            EventObserver {
                // Opens the journey activity with request code 1001, the same code used by the
                // search path in observeSearchLocation.
                val intent = intentTo(Activities.JalviTorActivity)
                startActivityForResult(intent, 1001)
            }
        )
        viewModel.ticketAvailabilityLiveData.observe(this) { isAvailable -> onTicketsLabelChanged(isAvailable) }
        // Both of these streams switch the host's tab through listener, to WALLET and CATALOG
        // respectively.
        viewModel.onboardingLiveData.observe(
            this
        ) { onboardingNeeded -> onWalletClicked(onboardingNeeded) }
        viewModel.checkZoneLiveData.observe(
            this
        ) { onboardingNeeded -> onCatalogClicked(onboardingNeeded) }
        // A location event opens the location search sheet.
        viewModel.locationEvents.observe(this, EventObserver { openSearch() })

        // Called here without a fragment so search results navigate even before the search sheet's
        // inner fragment exists. setupBottomSheetSearch later re-registers it with that fragment.
        observeSearchLocation()
    }

    /**
     * Removes existing observers first, so calling this again replaces the handler instead of
     * adding a second one. Without that step, one result would start the activity once per
     * registration.
     */
    private fun observeSearchLocation(fragment: BaseSearchNavigatableFragment? = null) {
        viewModel.searchResultsLiveData2.removeObservers(viewLifecycleOwner)
        viewModel.searchResultsLiveData2.observe(
            viewLifecycleOwner,
            EventObserver {
                // Clears both the visible search text and the view-model query, and closes the
                // sheet. It then opens the journey activity with START_ORIGIN_SEARCH set to true.
                fragment?.setSearchText("")
                viewModel.searchPlace("")
                locationSearchSheet?.dismissSheet()
                val intent = intentTo(Activities.JalviTorActivity)
                intent.putExtra("START_ORIGIN_SEARCH", true)
                startActivityForResult(intent, 1001)
            }
        )
    }

    /**
     * Uses the same remove-then-observe pattern, so only the newest search fragment receives
     * nearby live services.
     */
    private fun observeSearchServices(fragment: BaseSearchNavigatableFragment) {
        viewModel.nearbyStopsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.nearbyStopsLiveData.observe(
            viewLifecycleOwner,
            EventObserver { liveServices ->
                fragment.submitList(liveServices)
            }
        )
    }

    private fun onSearchSetupComplete() {
        // NO-OP
    }

    /**
     * Sends service search results to the newest service search fragment only.
     */
    private fun observeSearchResults(fragment: BaseSearchNavigatableFragment) {
        serviceSearchViewModel.results.removeObservers(viewLifecycleOwner)
        serviceSearchViewModel.results.observe(viewLifecycleOwner) { results ->
            fragment.submitList(results)
        }
    }

    /**
     * Runs only while attached to an activity. It requests location permission and stores the
     * resulting code (0, 1 or 2) in currentPage for onLocationFabClicked.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            requestLocationPermission(it) { id -> currentPage = id }
            viewModel.onJourneyDestination(RouteLeg.DESTINATION)
            viewModel.onResume()
            setupClickListeners()
        }

        viewModel.onActivityCreated()
    }

    /**
     * Uses a soft cast, so a host without OnTabSelectedListener only produces a toast and leaves
     * listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnTabSelectedListener
        if (listener == null) {
            Toast.makeText(context, "Parent activity should implement callback interface!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the shimmer, closes the search sheet and stops bus-icon polling before super.onPause.
     */
    override fun onPause() {
        hideShimmer()
        locationSearchSheet?.dismissSheet()
        stopBusPositions()
        super.onPause()
    }

    /**
     * Replaying onMarkerClick on the saved marker highlights it again, re-expands the sheet and
     * recenters the camera. refreshViewModelLocation then restarts polling.
     */
    override fun onResume() {
        super.onResume()

        selectedMarker?.run { onMarkerClick(this) }
        viewModel.onMapResumed()
        refreshViewModelLocation()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStartMap()
        viewModel.onMapStart()
    }

    override fun onStop() {
        viewModel.onStopMap()
        viewModel.onMapStop()
        super.onStop()
    }

    /**
     * Loads the map only when Play services are available. Otherwise googleMap stays null and
     * mapReady stays false, so every map-dependent path returns early.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (checkPlayServices(requireActivity())) {
            loadMap()
        }

        calculateBottomNavHeight()

        with(binding) {
            // Waits for the first layout pass with a nonzero size, then removes itself so that
            // viewHeight is recorded only once.
            rootCoordinator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                        if (rootCoordinator.measuredWidth <= 0 || rootCoordinator.measuredHeight <= 0) return
                        rootCoordinator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        viewHeight = rootCoordinator.height
                    }
                })
        }

        // setupBottomSheet must run before onMapReady reads the peek height, and setupAdapter must
        // run before setupViewPager assigns the adapter to the pager.
        setupClickListeners()
        loadMarkerBitmaps()
        setupBottomSheet()
        setupBottomSheetSearch()
        setupAdapter()
        setupViewPager()
        setupPager()

        // Created after the sheet setup. Any live-service list rendered before this point would
        // find the renderer uninitialised.
        rotatedBusIconGenerator = IconRenderer(requireContext())
    }

    /**
     * clickWithDebounce returns a disposable that is added to subscriptions, while viewMore and
     * locationFab use plain click listeners.
     */
    private fun setupClickListeners() {
        with(binding) {
            search.clickWithDebounce { openSearch() }
                .addTo(subscriptions)

            pager.viewMore.setOnClickListener { onStopTagClicked() }

            pager.tickets.clickWithDebounce { viewModel.onTicketsClicked() }.addTo(subscriptions)

            pager.timetable.clickWithDebounce {
                EventHelper.ctaTimetable()
                openServiceList()
            }.addTo(subscriptions)

            locationFab.setOnClickListener { onLocationFabClicked() }
        }
    }

    /**
     * Reads the tag of the visible pager page, which showStops sets to the stop id. It returns
     * quietly when there are no stops, when the tag is not a String, or when the id is unknown.
     */
    private fun onStopTagClicked() {
        if (stopsById.isEmpty()) return

        val tag = busStopsAdapter.getView(binding.pager.nearbyStationsViewPager.currentItem).tag as? String ?: return
        stopsById[tag]?.run { viewModel.onStopSelected(this) }
    }

    /**
     * Uses the last permission result: 0 recenters the map, 1 asks for permission again, and any
     * other value (2, or the initial -1) shows the dialog that points the user to settings.
     */
    private fun onLocationFabClicked() {
        when (currentPage) {
            0 -> moveToCurrentLocation()
            1 -> {
                val activity = activity ?: return
                requestLocationPermission(activity) { i -> currentPage = i }
            }
            else -> (activity as? BaseAppCompatActivity<*>)?.alertUser(
                AlertDialogViewData(
                    titleAsResource = R.string.location_permission_title,
                    messageAsResource = R.string.location_permission_settings_message,
                    okButtonAsResource = R.string.dialog_ok
                )
            )
        }
    }

    /**
     * The location search sheet and the service search sheet are never left open together, and
     * opening either one collapses the stop pager sheet.
     */
    private fun openSearch() {
        locationSearchSheet?.showOrExpand()
        binding.serviceSearchBottomSheet.hide()
        mapSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun openServiceList() {
        binding.serviceSearchBottomSheet.open()
        locationSearchSheet?.dismissSheet()
        mapSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Each outcome reports a code to onResult: 0 for granted, 1 for denied and 2 for permanently
     * denied. Both denial outcomes show the same dialog. On grant, the location permission check
     * runs again so that the observers update.
     */
    private fun requestLocationPermission(activity: FragmentActivity, onResult: ((Int) -> Unit)?) {
        PermissionUtil.requestPermission(
            activity,
            "android.permission.ACCESS_FINE_LOCATION",
            PermissionRequestActions(
                {
                    Timber.d("permission granted")
                    locationViewModel.checkLocationPermission()
                    onResult?.invoke(0)
                },
                {
                    Timber.d("permission denied")
                    showLocationPermissionDeniedDialog()
                    onResult?.invoke(1)
                },
                {
                    Timber.d("permission denied permanently")
                    showLocationPermissionDeniedDialog()
                    onResult?.invoke(2)
                }
            )
        )
    }

    /**
     * Shown only when the host is a BaseAppCompatActivity; any other host gets no dialog.
     */
    private fun showLocationPermissionDeniedDialog() {
        (activity as? BaseAppCompatActivity<*>)?.alertUser(
            AlertDialogViewData(
                messageAsResource = R.string.location_permission_denied_message,
                okButtonAsResource = R.string.dialog_ok
            )
        )
    }

    /**
     * Injection happens only for an AppCompatActivity host. With any other host, the lateinit view
     * models are never assigned.
     */
    override fun initializeViewModel() {
        (activity as? AppCompatActivity)?.let {
            injectJourneyMap(it)
        }
    }

    /**
     * Registers the navigation destinations of both view models with the base class.
     */
    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
        initCommonUpdates(serviceSearchViewModel.destination)
    }

    /**
     * Registers this fragment for every map callback and installs the custom info window. The
     * bottom padding equals the sheet's peek height plus map_bottom_padding, so centered positions
     * and map controls sit above the collapsed sheet. For example, a 200 px peek plus 16 px gives
     * 216 px.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap?.run {
            setOnCameraMoveStartedListener(this@JourneyMapFragment)
            setOnCameraMoveListener(this@JourneyMapFragment)
            setOnMapClickListener(this@JourneyMapFragment)
            setOnMarkerClickListener(this@JourneyMapFragment)
            setOnCameraIdleListener(this@JourneyMapFragment)

            setupInfoWindow(this)

            val uiSettings = this@JourneyMapFragment.googleMap?.uiSettings
            uiSettings?.isMapToolbarEnabled = false
            uiSettings?.isCompassEnabled = false

            setPadding(0, 0, 0, (mapSheetBehavior.peekHeight + resources.getDimension(R.dimen.map_bottom_padding)).toInt())

            viewModel.onMapReady()
        }

        // Set last, so that observers only act once listeners and padding are in place.
        mapReady = true
    }

    /**
     * Restores the normal icon on the selected marker and collapses the sheet. selectedMarker
     * keeps its reference, so onResume will select it again.
     */
    override fun onMapClick(point: LatLng) {
        if (::clickedMarkerBitmap.isInitialized && ::markerBitmap.isInitialized) {
            selectedMarker?.run {
                setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                hideInfoWindow()
                mapSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Returning true consumes the click, which stops the map's default centering and info window.
     * handleStopMarkerClick does both itself.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        when {
            markerStops.containsKey(marker) -> handleStopMarkerClick(marker, true)
            lineMarkers.containsKey(marker) -> onLineMarkerClicked(marker)
            else -> Timber.w("Unhandled Marker Click")
        }

        return true
    }

    /**
     * A bus marker click passes that service's id to the view model.
     */
    private fun onLineMarkerClicked(marker: Marker) {
        lineMarkers[marker]?.run { viewModel.onBusLineSelected(this.id) }
    }

    /**
     * moveCamera is true for marker clicks and false when a pager page was selected. It only
     * controls pager syncing and expanding the sheet, because the camera animates to the marker in
     * both cases.
     */
    private fun handleStopMarkerClick(marker: Marker?, moveCamera: Boolean) {
        if (!mapReady) {
            return
        }

        if (::clickedMarkerBitmap.isInitialized && ::markerBitmap.isInitialized) {
            // Highlights this marker and shows its title window before the pager and camera react.
            marker?.run {
                updateSelectedMarker(marker)

                showInfoWindow()

                if (moveCamera) {
                    markerStops[this]?.run {
                        hideShimmer()
                        // Builds a new stop view only to look up its pager position through
                        // getItemPositionById. POSITION_NONE leaves the pager on its current page,
                        // and a NullPointerException from the adapter is logged and ignored.
                        createStopView(this)?.run {
                            try {
                                val itemPosition = busStopsAdapter.getItemPositionById(id.hashCode())
                                if (itemPosition != PagerAdapter.POSITION_NONE) {
                                    binding.pager.nearbyStationsViewPager.setCurrentItem(itemPosition, false)
                                }
                            } catch (error: NullPointerException) {
                                Timber.e(error, "JourneyMapFragment handleOnStopClicked")
                            }
                        }
                    }

                    mapSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
            }
        }
    }

    /**
     * Does the same camera move and view-model calls as the location observer, but without the
     * shimmer, onDefaultLocationSelected or onLocationUpdated.
     */
    private fun moveToCurrentLocation() {
        if (::currentLocation.isInitialized && mapReady) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 14f)
            googleMap?.animateCamera(cameraUpdate)
            viewModel.setCurrentLocation(currentLocation)
            viewModel.checkCachedTicket(currentLocation)
            viewModel.fetchZoneName(currentLocation)
        }
    }

    /**
     * Per the Maps API, gestures report REASON_GESTURE, moves made by code report
     * REASON_DEVELOPER_ANIMATION, and built-in controls report REASON_API_ANIMATION. Each kind of
     * move start restarts bus-icon polling.
     */
    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                viewModel.onUserMovedMap()
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                viewModel.disableNearbyStops()
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> {
                viewModel.enableNearbyStops()
            }
        }
        subscribeBusPositions()
    }

    /**
     * Passes the camera target on every move. The target is null while googleMap is null.
     */
    override fun onCameraMove() {
        viewModel.onMapMoved(googleMap?.cameraPosition?.target)
    }

    override fun onCameraIdle() {
        viewModel.onStopMap()
    }

    // Bus icons are drawn relative to the screen, so the map rotation is subtracted
    private fun adjustBearing(bearing: Float?): Float {
        val radians = Math.toRadians(googleMap?.cameraPosition?.bearing?.toDouble() ?: 0.0).toFloat()
        return (bearing ?: 0f) - radians
    }

    /**
     * Restarts polling, tells the view model the map was reopened, and reports the current camera
     * target.
     */
    private fun refreshViewModelLocation() {
        subscribeBusPositions()
        viewModel.onUserReopenedMap()
        viewModel.onMapMoved(googleMap?.cameraPosition?.target)
    }

    private fun stopBusPositions() {
        // CompositeDisposable.remove also disposes the subscription, so this stops the interval.
        // Clearing the field makes a second call do nothing.
        busPositionsDisposable?.let { viewModel.disposables.remove(it) }
        busPositionsDisposable = null
    }

    private fun subscribeBusPositions() {
        // Stops any earlier interval first, so only one runs at a time. The first tick comes after
        // 1 second and later ticks every 2 seconds, on viewModel.scheduler. Each tick redraws
        // every labelled bus icon with the current camera bearing, while the flat companion
        // markers are left as they are. An error is logged and ends the stream until the next
        // restart.
        stopBusPositions()
        busPositionsDisposable = Observable.interval(1, 2, TimeUnit.SECONDS)
            .observeOn(viewModel.scheduler)
            .subscribe({
                // Each service colour must be a string that Color.parseColor accepts, such as
                // #RRGGBB, or it throws.
                lineMarkers.keys.forEach { marker ->
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            rotatedBusIconGenerator.renderLabeledIcon(
                                marker.title ?: "",
                                adjustBearing(lineMarkers[marker]?.bearing),
                                Color.parseColor(lineMarkers[marker]?.color!!)
                            )
                        )
                    )
                }
            }, { Timber.e(it) })
            .addTo(viewModel.disposables)
    }

    /**
     * Shows the map search bar while a search sheet is hidden and hides it while a sheet is shown.
     * Both sheets share this listener.
     */
    private val searchStateListener = object : BottomSheetNavigatableSearchView.StateListener {
        override fun onHidden() {
            binding.searchHolder.show()
        }

        override fun onShown() {
            binding.searchHolder.hide()
        }
    }

    /**
     * Sets up the two sheets. In each one, every inner search fragment re-registers its observers
     * and adapter when created, but only while this fragment's view still exists.
     */
    private fun setupBottomSheetSearch() {
        locationSearchSheet =
            SearchLocationBottomSheetDialogFragment(childFragmentManager) { sheet ->
                setStateListener(searchStateListener)
                initBottomSheetNavigation(
                    sheet.childFragmentManager,
                    R.navigation.search_navigation,
                    R.id.locationSearchNavHost,
                    true
                ) { fragment ->
                    if (view != null) {
                        // The location sheet's fragment gets the location result, nearby service
                        // and search event observers, plus a search field bound to viewModel that
                        // requests focus.
                        observeSearchLocation(fragment)
                        observeSearchServices(fragment)
                        setupServiceSearch(fragment)
                        fragment.searchField?.addTextChangeListener()
                        fragment.searchField?.viewModel = viewModel
                        fragment.searchField?.tryRequestFocusByTouchEvent()
                    }
                }
            }

        binding.serviceSearchBottomSheet.run {
            initBottomSheetNavigation(
                childFragmentManager,
                R.navigation.search_navigation,
                R.id.serviceSearchNavHost
            ) { fragment ->
                if (view != null) {
                    // The service sheet's fragment is bound to serviceSearchViewModel and receives
                    // its results through observeSearchResults.
                    fragment.searchField?.addTextChangeListener()
                    fragment.searchField?.viewModel = serviceSearchViewModel
                    setupLocationSearch(fragment)
                    onSearchSetupComplete()
                    observeSearchResults(fragment)
                }
            }

            setStateListener(searchStateListener)
        }
    }


    private fun setupAdapter() {
        busStopsAdapter = CustomViewPagerAdapter()
    }

    private fun setupViewPager() {
        with(binding.pager.nearbyStationsViewPager) {
            // Selecting a page highlights that stop's marker and starts the page's departure
            // updates.
            adapter = busStopsAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // NO-OP
                }

                override fun onPageSelected(position: Int) {
                    selectMarkerForPage(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // NO-OP
                }
            })
        }
    }


    private fun setupPager() {
        binding.pager.run {
            // Turning off clipToPadding and adding side padding and margin lets neighbouring pages
            // show at the edges. ViewPager raises an offscreen limit below 1 to 1. Turning off
            // isSaveFromParentEnabled keeps the pager from restoring its own state, so pages are
            // rebuilt from new stop data.
            nearbyStationsViewPager.clipToPadding = false
            nearbyStationsViewPager.setPadding(pagePaddingPx, 0, pagePaddingPx, 0)
            nearbyStationsViewPager.pageMargin = pageMarginPx
            nearbyStationsViewPager.isSaveFromParentEnabled = false
            nearbyStationsViewPager.offscreenPageLimit = 0
            nearbyStationsTabDots.attachToPager(nearbyStationsViewPager)
        }
    }

    /**
     * Replaces the whole info window with a layout showing the marker title. If inflation fails,
     * null is returned, and per the Maps API getInfoContents is asked next. Because it also
     * returns null, the default window is shown.
     */
    private fun setupInfoWindow(googleMap: GoogleMap) {
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(arg0: Marker): View? {
                var view: View? = null
                try {
                    view = layoutInflater.inflate(R.layout.marker_info_window, null)
                    (view.findViewById<View>(R.id.markerTitle) as AppCompatTextView).text = arg0.title
                } catch (ex: java.lang.Exception) {
                    System.out.print(ex.message)
                }

                return view
            }

            override fun getInfoContents(arg0: Marker): View? {
                return null
            }
        })
    }

    /**
     * The map fragment must exist under R.id.map, or the cast throws. getMapAsync later calls
     * onMapReady on this fragment.
     */
    private fun loadMap() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Returns false whenever Play services are not ready. A resolvable problem also shows the
     * system dialog with request code 1400.
     */
    private fun checkPlayServices(activity: Activity): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        return if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, 1400)?.show()
            }
            false
        } else {
            true
        }
    }

    /**
     * Assigned only when a context is attached; otherwise both stay uninitialised and the map
     * code's isInitialized checks skip marker work.
     */
    private fun loadMarkerBitmaps() {
        context?.run {
            markerBitmap = getBitmapFromResource(R.drawable.ic_bus_stop_marker)
            clickedMarkerBitmap = getBitmapFromResource(R.drawable.ic_bus_stop_marker)
        }
    }

    /**
     * Starts collapsed. Tapping the arrow image toggles the sheet, and the state callback swaps
     * the animated arrow drawables.
     */
    private fun setupBottomSheet() {
        mapSheetBehavior =
            BottomSheetBehavior.from(binding.pager.bottomSheet)
        mapSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        with(binding) {
            pager.image.setOnClickListener { toggleSheet() }

            mapSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // The down-arrow animation plays only when the arrow is not already
                            // down. When it ends, the current page's marker is selected again if
                            // the pager has pages.
                            if (arrowState != ArrowState.DOWN_ARROW) {
                                pager.image.setImageDrawable(downArrowDrawable)

                                val drawable = pager.image.drawable as Animatable2Compat?
                                drawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                                    override fun onAnimationEnd(drawable: Drawable?) {
                                        if (busStopsAdapter.count > 0 && binding.pager.nearbyStationsViewPager != null) {
                                            selectMarkerForPage(binding.pager.nearbyStationsViewPager.currentItem)
                                        }
                                    }
                                })
                                drawable?.start()
                            }

                            arrowState = ArrowState.DOWN_ARROW
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // The close animation plays only when coming from the down state. Any
                            // other state leaves arrowState unchanged.
                            if (arrowState == ArrowState.DOWN_ARROW) {
                                pager.image.setImageDrawable(closeArrowDrawable)

                                (pager.image.drawable as Animatable2Compat?)?.apply {
                                    start()
                                }
                            }

                            arrowState = ArrowState.UP_ARROW
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) { /* Intentionally empty */
                }

            })
        }
    }

    /**
     * A collapsed or half-expanded sheet expands. Every other state, including dragging and
     * settling, collapses it.
     */
    private fun toggleSheet() {
        val state = mapSheetBehavior.state
        mapSheetBehavior.state = when (state) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Each drawable is created on first use and is null if there was no context at that moment.
     */
    private val upArrowDrawable by lazy {
        context?.let {
            AnimatedVectorDrawableCompat.create(
                it,
                R.drawable.avd_arrow_up
            )
        }
    }

    private val downArrowDrawable by lazy {
        context?.let {
            AnimatedVectorDrawableCompat.create(
                it,
                R.drawable.avd_arrow_down
            )
        }
    }

    private val closeArrowDrawable by lazy {
        context?.let {
            AnimatedVectorDrawableCompat.create(
                it,
                R.drawable.avd_arrow_close
            )
        }
    }

    /**
     * Matches the collapsed state set in setupBottomSheet.
     */
    private var arrowState = ArrowState.UP_ARROW

    /**
     * Removes existing cards first, so repeated emissions replace the pair rather than stacking
     * cards. No cards are added while detached from a context.
     */
    private fun showJourneyCards(journeyCards: Pair<LocationViewDataPair, LocationViewDataPair>) {
        val (inbound, outbound) = journeyCards

        binding.journeyCards.removeAllViews()

        context?.run {
            val inboundCard = JourneyCardView(this, inbound, { root ->
                viewModel.onOutboundCardClick(root)
            })
            val outboundCard = JourneyCardView(this, outbound, { root ->
                viewModel.onOutboundCardClick(root)
            })

            binding.journeyCards.addView(inboundCard)
            binding.journeyCards.addView(outboundCard)
        }
    }

    /**
     * Clears the selection before showStops removes the old markers.
     */
    private fun onStopsLoaded(stops: List<BusStopViewData>) {
        Timber.d("size: ${stops.size}")

        hideShimmer()

        updateSelectedMarker(null)
        showStops(stops)
    }

    /**
     * Removes every earlier labelled marker and its flat companion, then builds a labelled upright
     * marker for each service. Entries whose addMarker returned null are dropped. Each remaining
     * bus gets a flat marker drawn with its raw bearing, and lineMarkers is replaced last. For
     * example, three services on a ready map give six markers, while a null map gives none and an
     * empty lineMarkers.
     */
    private fun onRoutesLoaded(liveServices: List<LiveServiceItem>) {
        lineMarkers.keys.forEach {
            it.remove()
            secondaryMarkers[it]?.remove()
        }
        secondaryMarkers.clear()

        val busMarkers = liveServices
            .map { liveService ->
                googleMap?.addMarker(
                    MarkerOptions()
                        .position(liveService.latLng)
                        .anchor(0.5f, 0.5f)
                        .title(liveService.lineName)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                rotatedBusIconGenerator.renderLabeledIcon(
                                    liveService.lineName,
                                    adjustBearing(liveService.bearing),
                                    Color.parseColor(liveService.color)
                                )
                            )
                        )
                ) to liveService
            }
            .filter { it.first != null }

        busMarkers.forEach { (busMarker, liveService) ->
            secondaryMarkers[busMarker!!] = googleMap?.addMarker(
                MarkerOptions()
                    .position(liveService.latLng)
                    .anchor(0.5f, 0.5f)
                    .flat(true)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            rotatedBusIconGenerator.renderIcon(
                                liveService.bearing,
                                Color.parseColor(liveService.color)
                            )
                        )
                    )
            )!!
        }

        lineMarkers = busMarkers.map { (marker, liveService) ->
            (marker as Marker) to liveService
        }.toMap()
    }

    /**
     * Shows the pager, dots and view-more link and hides the error text. showStopsError does the
     * reverse.
     */
    private fun showStopsList() {
        with(binding.pager) {
            stopsErrorMessageTextView.hide()

            nearbyStationsViewPager.run {
                show()
            }

            nearbyStationsTabDots.run {
                show()
            }

            viewMore.run {
                show()
            }
        }
    }

    private fun showNoStops() {
        showStopsError(getString(R.string.no_stops_nearby))
        hideShimmer()
    }

    private fun showStopsError(subtitle: String) {
        with(binding.pager) {
            stopsErrorMessageTextView.run {
                show()
            }

            nearbyStationsViewPager.run {
                hide()
            }

            nearbyStationsTabDots.run {
                hide()
            }

            viewMore.run {
                hide()
            }

            stopsErrorMessageTextView.text = subtitle
        }
    }

    /**
     * Clears markers, id lookup and pages before rebuilding. A null or empty list shows the
     * no-stops message. A stop gets a marker only when markerBitmap is loaded and the map exists,
     * and it gets a page only when a context is attached.
     */
    private fun showStops(stops: List<BusStopViewData>?) {
        markerStops.keys.forEach { it.remove() }
        markerStops.clear()

        stopsById.clear()

        busStopsAdapter.clear()

        if (stops?.isNotEmpty() == true) {
            showStopsList()
            for (i in stops.indices) {
                val stop = stops[i]
                if (::markerBitmap.isInitialized) {
                    val marker = googleMap?.run {
                        val markerOptions = MarkerOptions()
                            .position(stop.latLng)
                            .title(stop.title)
                            .icon(
                                BitmapDescriptorFactory
                                    .fromBitmap(markerBitmap)
                            )

                        addMarker(markerOptions)
                    }

                    marker?.run {
                        markerStops[marker] = stop
                    }

                    createStopView(stop)?.run {
                        // The page tag carries the stop id that onStopTagClicked later looks up in
                        // stopsById.
                        tag = stop.id
                        busStopsAdapter.addView(this)
                        stopsById[stop.id] = stop

                        // If the sheet is already expanded, the first page starts its departure
                        // updates immediately, since no page-change event will come for it.
                        if (i == 0 && mapSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            observeViewModel()
                        }
                    }
                }
            }
            // Refreshes the adapter once after all pages are added, then clears any selection.
            busStopsAdapter.notifyDataSetChanged()
            updateSelectedMarker(null)
        } else {
            showNoStops()
        }
    }

    /**
     * Restores the previous marker's normal icon and closes its window, then highlights the new
     * one. Passing null only clears the selection.
     */
    private fun updateSelectedMarker(marker: Marker?) {
        selectedMarker?.run {
            setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
            hideInfoWindow()
        }
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(clickedMarkerBitmap))
        selectedMarker = marker
    }

    /**
     * Returns null without a context. A bus line picked inside the view is passed to the view
     * model.
     */
    private fun createStopView(stop: BusStopViewData): BusStopDeparturesView? {
        return context?.let {
            BusStopDeparturesView(
                it,
                stop,
                viewModel.scheduler,
                viewModel.nearbyStopsUseCase,
                viewModel.departuresUseCase,
                viewModel.resourceUtil,
                object : BusStopDeparturesView.BusLineListener {
                    override fun onBusLineSelected(busLine: String) {
                        viewModel.onBusLineSelected(busLine)
                    }
                }
            )
        }
    }

    /**
     * Finds the stop marker by equality of the page's stop data. A page without a matching
     * marker selects none.
     */
    private fun selectMarkerForPage(position: Int) {
        // Every page added by showStops is a BusStopDeparturesView, so this cast holds for
        // positions the pager reports.
        val stops = busStopsAdapter.getView(position) as BusStopDeparturesView
        val busStopViewData = stops.busStopViewData
        val stopsToSelect = markerStops.filter { (_, value) ->
            value == busStopViewData
        }

        handleStopMarkerClick(stopsToSelect.keys.firstOrNull(), false)

        // Starts departure updates for the newly selected page.
        stops.observeViewModel()
    }

    private fun onTicketsLabelChanged(ticketAvailability: Boolean) {
        updateTicketsLabel(ticketAvailability)
    }

    private fun updateTicketsLabel(ticketAvailability: Boolean) {
        binding.pager.run {
            // Chooses the label text for the tickets button based on ticket availability.
            tickets.text = getString(if (ticketAvailability) R.string.label_tickets_available else R.string.label_tickets)
        }
    }

    private fun onWalletClicked(onboardingNeeded: Boolean) {
        listener?.onTabSelected("WALLET")
    }

    private fun onCatalogClicked(onboardingNeeded: Boolean) {
        listener?.onTabSelected("CATALOG")
    }

    /**
     * The host activity implements this interface to switch tabs by name.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(tab: String)
    }

    private fun calculateBottomNavHeight() {
        // Looks up the Material bottom navigation height by name. getIdentifier returns 0 when the
        // dimen is missing, which leaves the height at 0.
        val resourceId = resources.getIdentifier("design_bottom_navigation_height", "dimen", activity?.packageName)
        if (resourceId > 0) {
            bottomNavigationHeight = resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * Shows the header shimmer while new stops load. onStopsLoaded, showNoStops, stop marker
     * clicks and onPause hide it again.
     */
    private fun showShimmer() {
        binding.pager.header.image.run {
            show()
            startShimmer()
        }
    }

    private fun hideShimmer() {
        binding.pager.header.image?.run {
            hide()
            stopShimmer()
        }
    }

    private fun setupServiceSearch(fragment: BaseSearchNavigatableFragment) {
        // Hides the current-location entry and installs an adapter that posts selections to
        // viewModel.searchEvents, which observeSearchEvents then handles.
        viewModel.setCurrentLocationVisible(false)

        fragment.setAdapter(LocationSearchAdapter(viewModel.searchEvents))

        observeSearchEvents(fragment)
    }

    /**
     * Each event is handled once: consume returns the pair of list index and location, and
     * already-consumed events are skipped when the observer re-attaches.
     */
    private fun observeSearchEvents(fragment: BaseSearchNavigatableFragment) {
        viewModel.searchEvents.removeObservers(viewLifecycleOwner)
        viewModel.searchEvents.observe(
            viewLifecycleOwner,
            { event ->
                if (!event.consumed) {
                    event.consume()?.run {
                        handleLocationSelected(fragment = fragment, index = first, location = second)
                    }
                }
            }
        )
    }

    /**
     * A saved-location folder clears the shared selection and opens the saved list. Home or Work
     * with an empty name is prefilled and opens the home/work screen. A saved journey opens the
     * saved journeys list. Every other case selects the entry at index as the destination.
     */
    private fun handleLocationSelected(
        fragment: BaseSearchNavigatableFragment,
        index: Int,
        location: LocationViewData
    ) {
        when (location.source) {
            LocationType.SavedLocation -> {
                if (location.isFolder) {
                    with(fragment.searchSharedViewModel as SearchSharedViewModel) {
                        selectedLocation.value = null
                        locationType = location.source
                        fragment.navigateTo(R.id.savedLocationsFragment)
                    }
                } else {
                    viewModel.setSelectedItem(index, RouteLeg.DESTINATION)
                }
            }
            LocationType.Home, LocationType.Work -> {
                if (location.name == "") {
                    with(fragment.searchSharedViewModel as SearchSharedViewModel) {
                        selectedLocation.value = location.location
                        locationType = location.source
                        fragment.navigateTo(R.id.homeWorkFragment)
                    }
                } else {
                    viewModel.setSelectedItem(index, RouteLeg.DESTINATION)
                }
            }
            LocationType.SavedJourney -> {
                (fragment.searchSharedViewModel as SearchSharedViewModel).locationType = location.source
                fragment.navigateTo(R.id.savedJourneysFragment)
            }
            else -> viewModel.setSelectedItem(index, RouteLeg.DESTINATION)
        }
    }

    /**
     * The service sheet's adapter reports a chosen favourite to serviceSearchViewModel.
     */
    private fun setupLocationSearch(fragment: BaseSearchNavigatableFragment) {
        fragment.setAdapter(
            BusStopDeparturesAdapter { service ->
                serviceSearchViewModel.onFavouriteSelected(service)
            }
        )
    }

    /**
     * Tracks which arrow the sheet handle shows, so that each animation plays only on a real state
     * change.
     */
    enum class ArrowState {
        UP_ARROW, DOWN_ARROW
    }

    companion object
}
