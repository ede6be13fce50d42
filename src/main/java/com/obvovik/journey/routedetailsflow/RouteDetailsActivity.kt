/*
 * Shows one route on a map, with a bottom-sheet list of its stops and timetable PDFs and a
 * horizontal list of related services. onCreate requests the map asynchronously, wires both lists
 * and passes the route id from the intent to the view model. Each routeDetailsData event clears
 * the list and the map. It then rebuilds the list in a fixed order (header, stops, then a spacer
 * and PDFs) and draws markers, polylines and the camera bounds. Clicking a PDF downloads it,
 * asking for storage permission below Android 13, and clicking a related service asks the view
 * model to select that route. Until onMapReady runs, googleMap is null and all map drawing is
 * skipped.
 */
package com.obvovik.journey.routedetailsflow

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.PolylineOptions
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.common.toMarker
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.getLatLng
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.getBitmapFromResource
import com.obvovik.core.util.isAndroid13OrAbove
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import com.obvovik.core.util.showErrorToast
import com.obvovik.core.util.showSuccessToast
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxkotlin.addTo
import app.binding3.LoadingListBinding
import app.binding3.RecyclerScrollBinding
import app.di2.injectRouteDetails
import javax.inject.Inject
import kotlin.math.roundToInt
import ui.list.ClickableListAdapter
import ui.list.MultiTypeListAdapter
import app.routedetails2.EmptyItem
import app.routedetails2.RouteDetailsHandleViewData
import app.routedetails2.RouteDetailsPdfViewData
import app.routedetails2.RouteDetailsRelatedServiceViewData
import app.routedetails2.RouteDetailsStopViewData as RouteDetailsStopsViewData
import app.routedetails2.RouteDetailsViewData
import res.R
import app.service.Service2 as Service
import timber.log.Timber
import app.routedetails.RouteViewModel

class RouteDetailsActivity : BaseAppCompatActivity<LoadingListBinding>(), OnMapReadyCallback {

    /**
     * Stays null until onMapReady. A route event that arrives earlier fills the list but leaves
     * the map empty until the next event.
     */
    private var googleMap: GoogleMap? = null
    /**
     * These bitmaps are assigned at the end of onCreate, and placeMarkers reads all three of them.
     */
    private lateinit var markerBitmapOrigin: Bitmap
    private lateinit var markerBitmapOriginCenter: Bitmap
    private lateinit var markerBitmapDestination: Bitmap
    /**
     * Rows are appended by casting items to MutableList, so the adapter's list must be mutable.
     * Row order is header, then stops, then (only when PDFs exist) an EmptyItem followed by the
     * PDFs.
     */
    private val detailsAdapter = MultiTypeListAdapter()
    private val relatedAdapter = ClickableListAdapter()

    @Inject
    lateinit var viewModel: RouteViewModel

    override fun getViewBinding(): LoadingListBinding {
        return LoadingListBinding.inflate(layoutInflater)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun screenName(): String {
        return "Route Details"
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // The event value is ignored; a delivered event only triggers the success toast.
        viewModel.pdfUrlData.observe(this, EventObserver<String> {
            showSuccessToast(R.string.file_downloaded)
        })
        // Progress values are applied directly as the progress bar's View visibility constant.
        viewModel.progress.observe(this) { binding.progressBar.visibility = it }
        // The steps must run in this order. addStopItems stores the row count after the header and
        // stops as selectedIndex. With one header and 5 stops that count is 6, which is the
        // position of the spacer row in front of the PDFs.
        viewModel.routeDetailsData.observe(this, EventObserver<RouteDetailsViewData> { routeDetails ->
            // Clear previous data
            detailsAdapter.clear()
            googleMap?.clear()

            addHeaderItem(
                isPdfProvided = !routeDetails.pdfs.isNullOrEmpty(),
                operator = routeDetails.operator
            )
            updateRelatedServices(routeDetails.relatedServices)
            replaceItems(routeDetails.stops)
            addStopItems(routeDetails.pdfs)
            placeMarkers(routeDetails)
            drawRoute(routeDetails)

            // Both adapters' lists were edited directly, so a full refresh is needed for the
            // RecyclerViews to show the changes.
            relatedAdapter.notifyDataSetChanged()
            detailsAdapter.notifyDataSetChanged()
        })

        viewModel.toasts.observe(this) {
            // Only a false value produces the error toast; true shows nothing.
            if (!it) showErrorToast(R.string.something_went_wrong)
        }

        viewModel.helpData.observe(this) {
            bindWebsiteLink(it)
        }
    }

    /**
     * viewModel is a lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    protected override fun initializeViewModel() {
        injectRouteDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMap()
        setupStopsList()
        setupRelatedServices()

        // Without a "ROUTE" extra, no title is shown and nothing is loaded.
        val service = intent.getParcelableExtra<Service>("ROUTE")
        service?.let {
            showTitle(it.name)
            loadRouteId(it.id)
        }

        markerBitmapOrigin = getBitmapFromResource(this, R.drawable.ic_marker_origin)
        markerBitmapOriginCenter = getBitmapFromResource(this, R.drawable.ic_marker_origin_center)
        markerBitmapDestination = getBitmapFromResource(this, R.drawable.ic_marker_destination)
    }

    private fun addHeaderItem(isPdfProvided: Boolean, operator: Operator) {
        (detailsAdapter.items as MutableList).add(RouteDetailsHandleViewData(isPdfProvided, operator))
    }

    private fun updateRelatedServices(
        relatedServices: List<RouteDetailsRelatedServiceViewData>,
    ) {
        // The related list is filled only while it is empty. Later events, such as those after
        // selecting another route, keep the original list, and an empty incoming list never clears
        // it.
        if (relatedAdapter.itemCount == 0 && relatedServices.isNotEmpty()) {
            relatedAdapter.items = relatedServices.toMutableList()
        }
        // The section is hidden for 0 or 1 items, so a lone related service (most likely the
        // current one) is not shown.
        binding.relatedServicesSection.visibility =
            if (relatedAdapter.items.size <= 1) View.GONE else View.VISIBLE
    }

    /**
     * Appends rather than replaces; the earlier clear in the observer is what resets the list.
     */
    private fun replaceItems(stops: List<RouteDetailsStopsViewData>) {
        (detailsAdapter.items as MutableList).addAll(stops)
    }

    private fun addStopItems(pdfs: List<RouteDetailsPdfViewData>) {
        // Recorded before any PDF rows are added, so the index points at the first row after the
        // stops.
        viewModel.selectedIndex = detailsAdapter.items.size
        if (pdfs.isNullOrEmpty().not()) {
            (detailsAdapter.items as MutableList).add(EmptyItem())
            pdfs.forEach { (detailsAdapter.items as MutableList).add(it) }
        }
    }

    /**
     * Two markers share the origin point: an untinted center image and an outer image tinted with
     * the operator color. Color.parseColor throws IllegalArgumentException for a color string it
     * cannot parse.
     */
    private fun placeMarkers(route: RouteDetailsViewData) {
        addMarker(
            markerBitmapOriginCenter,
            getLatLng(route.origin.position)
        )

        addMarker(
            markerBitmapOrigin,
            getLatLng(route.origin.position),
            Color.parseColor(route.operator.color)
        )

        addMarker(
            markerBitmapDestination,
            getLatLng(route.destination.position),
            Color.parseColor(route.operator.color)
        )
    }

    private fun drawRoute(route: RouteDetailsViewData) {
        val googleMap = googleMap ?: return
        // Each polyline segment gets its own line, 10 px wide, in the operator color.
        route.polyline.forEach { polylineViewData ->
            googleMap.addPolyline(
                PolylineOptions()
                    .apply {
                        color(Color.parseColor(route.operator.color))
                        width(10f)
                        polylineViewData.positions.forEach {
                            add(getLatLng(it))
                        }
                    }
            )
        }

        // The bounds cover the origin, the destination and every stop. Passing the screen size
        // explicitly lets newLatLngBounds work even before the map view has been laid out, with
        // 200 px of padding on each side.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.builder().apply {
                    include(getLatLng(route.origin.position))
                    include(getLatLng(route.destination.position))
                    route.stops.map { getLatLng(it.position) }.forEach { include(it) }
                }.build(),
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
                200
            )
        )
    }

    private fun addMarker(
        customMarkerImage: Bitmap,
        latLng: LatLng,
        color: Int? = null,
    ) {
        googleMap?.addMarker(
            customMarkerImage.toMarker(latLng, color)
        )
    }

    private fun initMap() {
        // The cast throws if the layout has no SupportMapFragment with this id.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun setupStopsList() {
        binding.bottomSheet.stopsList.apply {
            layoutManager = LinearLayoutManager(
                this@RouteDetailsActivity,
                RecyclerView.VERTICAL, false
            )
            // Nested scrolling is off so the enclosing bottom-sheet scroll view handles scrolling
            // of this list.
            isNestedScrollingEnabled = false
            // The subscription is kept in subscriptions together with the related-services click
            // subscription.
            detailsAdapter.itemClicks.subscribe {
                // Tapping a PDF row starts its download. Tapping the header expands the sheet and
                // scrolls toward the row at selectedIndex.
                if (it is RouteDetailsPdfViewData) {
                    requestPermissionAndLoad(it.url)
                }
                if (it is RouteDetailsHandleViewData) {
                    BottomSheetBehavior.from(binding.bottomSheet.bottomSheetScroll).state =
                        BottomSheetBehavior.STATE_EXPANDED
                    binding.bottomSheet.bottomSheetScroll.smoothScrollTo(0, firstVisibleOffset())
                }
                detailsAdapter.notifyDataSetChanged()
            }.addTo(subscriptions)

            adapter = detailsAdapter
        }
    }

    private fun setupRelatedServices() {
        binding.itemsList.apply {
            layoutManager = LinearLayoutManager(
                this@RouteDetailsActivity,
                RecyclerView.HORIZONTAL, false
            )
            isNestedScrollingEnabled = false
            relatedAdapter.itemClicks.subscribe {
                // Assumes every clicked item is a RouteDetailsRelatedServiceViewData; any other
                // type would throw ClassCastException.
                viewModel.selectRoute((it as RouteDetailsRelatedServiceViewData).id)
                relatedAdapter.notifyDataSetChanged()
            }.addTo(subscriptions)
            adapter = relatedAdapter
        }
    }

    private fun showTitle(title: String?) {
        binding.messageText.text = title
    }

    private fun loadRouteId(routeId: String) {
        viewModel.loadRoutes(routeId)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Hides the map toolbar and the compass.
        googleMap.uiSettings?.apply {
            setMapToolbarEnabled(false)
            setCompassEnabled(false)
        }
    }

    // Vertical position of the selected row in the stops list, 0 if it is not laid out
    private fun firstVisibleOffset(): Int {
        return binding.bottomSheet.stopsList.layoutManager?.getChildAt(viewModel.selectedIndex)?.y?.roundToInt()
            ?: 0
    }

    private fun bindWebsiteLink(url: String?) = with(binding.iconView) {
        // The icon is hidden for a null or blank URL. The click listener is still set, but for a
        // null URL it does nothing.
        visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
        setOnClickListener {
            url?.let { this@RouteDetailsActivity.openUrl(it) }
        }
    }

    private fun requestPermissionAndLoad(url: String) {
        // From API 33 the download runs without a permission request. Below that it runs only
        // after WRITE_EXTERNAL_STORAGE is granted; both denial paths only log.
        if (isAndroid13OrAbove()) {
            Timber.d("No permission required for android 33 or above")
            viewModel.downloadTimetable(url)
        } else {
            PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                PermissionRequestActions({
                    Timber.d("permission granted")
                    viewModel.downloadTimetable(url)
                }, {
                    Timber.d("permission denied")
                }, {
                    Timber.d("permission denied permanently")
                })
            )
        }
    }
}

// The screen layout's views under the names this activity reads them by.
private val LoadingListBinding.bottomSheet get() = includedHeader
private val LoadingListBinding.relatedServicesSection get() = leftContainer
private val RecyclerScrollBinding.stopsList get() = list
private val RecyclerScrollBinding.bottomSheetScroll get() = scrollView
