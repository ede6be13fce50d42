/*
 * Shows one live service on a map, with a bottom sheet that lists its stops, operator and
 * disruptions. onCreate builds the disruption list, asks for the map asynchronously, loads the
 * renderer and marker bitmaps, and starts view-model polling. The first alert event fills the
 * header, creates the RouteStopsAdapter, draws the route line and stop markers, fits the camera
 * and places the bus markers. Later serviceDetailsLiveData results only advance route progress and
 * move the bus markers, and they do nothing until that adapter exists. While the camera moves, a
 * two-second interval redraws the bus icon so that its heading stays right as the map bearing
 * changes.
 */
package com.obvovik.journey.servicedetailsflow

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import app.ui.routes.CallingPointAdapter
import app.ui.routes.RouteStopsAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerScreenBinding
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.TicketButtonActivity
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.list.SwipeToDeleteCallback
import com.obvovik.core.common.toMarker
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.Operator
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.latLng
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.getBitmapFromResource
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import di.ServiceDetailsInjector
import app.ui.icons.IconRenderer
import app.servicedetails.ServiceDetailsDisruption
import viewdata.LiveServiceItem
import app.binding3.ConstraintListBinding
import app.binding3.HeaderRowBinding
import app.ids.DrawableResources
import app.ids.IntegerRes2
import app.ids.StringResources
import app.ids.ViewIds
import viewdata.WarningViewData
import app.dordenex.LiveServicesViewModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The camera listeners are registered in onMapReady, so none of them fires before the map exists.
 */
class ServiceDetailsActivity :
	TicketButtonActivity<RecyclerScreenBinding>(),
	OnMapReadyCallback,
	GoogleMap.OnCameraMoveStartedListener,
	GoogleMap.OnCameraIdleListener,
	GoogleMap.OnCameraMoveCanceledListener {
	override fun getViewBinding() = RecyclerScreenBinding.inflate(layoutInflater)

	override fun defaultStatusBar() = setStatusBarTranslucent(true)

	override fun initCommonUpdates() {
		initCommonUpdates(viewModel.destination)
	}

	override fun initializeViewModel() {
		ServiceDetailsInjector.inject(this)
	}

	override fun onAlertDismissed(alert: Alert) {
		viewModel.dismissAlert(alert)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.decorView.systemUiVisibility = (
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			)
		initDisruptionsList()
		initMap()
		initBottomSheet()
		rotatedBusIconGenerator = IconRenderer(this)
		markerBitmapOrigin = getBitmapFromResource(
			this,
			DrawableResources.markerOrigin,
		)
		markerBitmapOriginCenter = getBitmapFromResource(
			this,
			DrawableResources.markerOriginCenter,
		)
		markerBitmapDestination = getBitmapFromResource(
			this,
			DrawableResources.markerDestination,
		)
		// Polling starts last, so the icon renderer and marker bitmaps, which are all lateinit,
		// are set before any data handler reads them.
		startViewModel()
	}

	override fun onResume() {
		super.onResume()
		sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
	}

	override fun onStop() {
		super.onStop()
		// Stops any running icon-refresh interval while the screen is hidden. The
		// CompositeDisposable is cleared rather than disposed, so a later camera move can add a
		// new interval.
		disposables.clear()
	}

	override fun onCameraMoveStarted(mapId: Int) {
			// Ticks at once and then every two seconds until onCameraIdle, onCameraMoveCanceled or
			// onStop clears disposables. Each move start adds its own subscription. The safe call
			// skips createBusIconBitmap entirely while busMarker is null, which keeps the lateinit
			// liveServiceData from being read before refreshLiveMarkers sets it.
			Observable.interval(0, 2, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						busMarker?.setIcon(
							BitmapDescriptorFactory.fromBitmap(createBusIconBitmap())
						)
					},
					{ Timber.e(it) }
				).addTo(disposables)
	}

	override fun onMapReady(mapWrapper: GoogleMap) {
		googleMap = mapWrapper
		val uiSettingsWrapper = googleMap?.uiSettings
		uiSettingsWrapper?.setMapToolbarEnabled(false)
		uiSettingsWrapper?.setCompassEnabled(false)
		// Gives the camera a starting view before any service data arrives.
		moveCameraToBounds(Location.DEFAULT_CAMERA_BOUNDS)
		googleMap?.apply {
			setOnCameraIdleListener(this@ServiceDetailsActivity)
			setOnCameraMoveStartedListener(this@ServiceDetailsActivity)
			setOnCameraMoveCanceledListener(this@ServiceDetailsActivity)
		}
	}

	override fun screenName() = "Service Details"

	override fun setSubscriptions(savedInstanceState: Bundle?) {
		viewModel.alertEventLiveData.observe(
			this,
			EventObserver { liveService ->
				setDisruptions(liveService.disruptions)
				// A fresh builder for each event, so points from an earlier event don't widen the
				// new bounds.
				boundsBuilder = LatLngBounds.Builder()
				val operator = Operator.getOperator(liveService.operatorCode)
				val operatorLogo = if (operator != null && operator.logo != null) {
					ContextCompat.getDrawable(this, operator.logo!!)
				} else {
					null
				}
				binding.includedHeader.run {
					label.text = liveService.routeName
					caption.text = liveService.destination
					cancelWarning.containerCancelWarning.visibility = if (liveService.cancelled) {
						View.VISIBLE
					} else {
						View.GONE
					}
					if (operatorLogo != null) {
						llOperatorContainer.visibility = View.VISIBLE
						operatorText.text = HtmlCompat.fromHtml(
							getString(StringResources.operatorLabel),
							HtmlCompat.FROM_HTML_MODE_COMPACT
						)
						ivBrandLogo.visibility = View.VISIBLE
						ivBrandLogo.setImageDrawable(operatorLogo)
					} else {
						// A joint operator keeps the logo slot INVISIBLE rather than GONE, so the
						// row keeps its layout and shows only the joint label.
						if (operator === Operator.Companion.OperatorBrand.JOINT_OPERATOR) {
							llOperatorContainer.visibility = View.VISIBLE
							ivBrandLogo.visibility = View.INVISIBLE
							operatorText.setText(StringResources.jointOperatorLabel)
						} else {
							llOperatorContainer.visibility = View.GONE
						}
					}
					divider.visibility = View.INVISIBLE
					recycler.layoutManager = LinearLayoutManager(
						this@ServiceDetailsActivity,
						RecyclerView.VERTICAL,
						false
					)
					recycler.setHasFixedSize(true)
					val adapter = RouteStopsAdapter(
						liveService.callingPoints,
						liveService.disruptions,
						liveService.routeProgress,
						liveService.cancelled
					)
					recycler.adapter = adapter
					liveServiceStopsAdapter = adapter
					// placeStopMarkers calls first() and last(), which throw on an empty list.
					if (liveService.routePoints.isNotEmpty()) {
						placeStopMarkers(liveService.routePoints, Color.parseColor(liveService.colour))
					}
					val polyLine = PolylineOptions().apply {
						color(Color.parseColor(liveService.colour))
						// The track width is an integer resource in dp, turned into pixels for the
						// polyline.
						width(ViewUtils.dpToPx(this@ServiceDetailsActivity, resources.getInteger(IntegerRes2.service_details_track_width)))
					}
					if (liveService.routePoints.isNotEmpty()) {
						liveService.routePoints.run {
							forEach {
								polyLine.add(it)
								boundsBuilder.include(it)
							}
						}
					} else {
						// With no route shape, the calling points alone frame the camera, and the
						// polyline stays empty.
						liveService.callingPoints.onEach { p ->
							boundsBuilder.include(p.position)
						}
					}
					// Skipped while googleMap is null, that is, before onMapReady.
					googleMap?.addPolyline(polyLine)
					// A zero coordinate means no bus position is known
					if (liveService.busPosition.latitude != 0.0 && liveService.busPosition.longitude != 0.0) {
						boundsBuilder.include(liveService.busPosition)
					}
					// LatLngBounds.Builder.build throws when nothing was included, so the camera
					// moves only when at least one of the three inclusions above ran.
					if (liveService.routePoints.isNotEmpty() || liveService.callingPoints.isNotEmpty() ||
						(liveService.busPosition.latitude != 0.0 && liveService.busPosition.longitude != 0.0)) {
						val bounds = boundsBuilder.build()
						moveCameraToBounds(bounds)
					}
					refreshLiveMarkers(liveService, liveService.busPosition)
				}
			}
		)
		initAlertUpdates(viewModel.alerts)
		// Runs for every poll result, but only after the alert event above has created
		// liveServiceStopsAdapter.
		viewModel.serviceDetailsLiveData.observe(this) { liveService ->
			liveServiceStopsAdapter?.run {
				updateRouteProgress(liveService.routeProgress)
				updateMarkerPositions(liveService)
			}
		}
	}

	override fun onCameraIdle() {
		disposables.clear()
	}

	override fun onCameraMoveCanceled() {
		disposables.clear()
	}

	private fun initDisruptionsList() {
		binding.liveServiceDetailsDisruptions.run {
			// reverseLayout is true, so items stack from the bottom and the first item sits
			// lowest.
			layoutManager = LinearLayoutManager(this@ServiceDetailsActivity, RecyclerView.VERTICAL, true)
			isNestedScrollingEnabled = false
			addItemDecoration(DividerItemDecoration(this@ServiceDetailsActivity, DividerItemDecoration.VERTICAL))
			itemAdapter.apply {
				SwipeToDeleteCallback(this as ListAdapter<ListItem, BindableViewHolder<ListItem>>)
				.let {
					ItemTouchHelper(it).attachToRecyclerView(this@run)
				}
					// A click rebuilds the rows from disruptions and passes on the clicked item's
					// isExpanded flag.
					itemClicks.subscribe {
						clear()
						updateDisruptionsList(it.isExpanded)
						notifyDataSetChanged()
					}.addTo(subscriptions)
					itemSwipes.subscribe {
						// Only the backing list changes here. The count held by rows already shown
						// stays as it was until the list is rebuilt.
						disruptions.remove(it.item)
					}.addTo(subscriptions)
				this@run.adapter = itemAdapter
			}
		}
	}

	private fun initMap() {
		val mapFragment = supportFragmentManager.findFragmentById(
			ViewIds.mapFragment
		) as SupportMapFragment
		// Until onMapReady is called back, googleMap stays null and every map call in this class
		// is skipped by its safe call.
		mapFragment.getMapAsync(this)
	}

	private fun initBottomSheet() {
		sheetBehavior = BottomSheetBehavior.from(binding.includedHeader.content)
		sheetBehavior.run {
			// Turning this off makes the half-expanded state, which onResume sets, available.
			isFitToContents = false
			addBottomSheetCallback(
				object : BottomSheetBehavior.BottomSheetCallback() {
					override fun onSlide(bottomSheet: View, slideOffset: Float) {
						Timber.d("onSlide $slideOffset")
						// Once the sheet is at or below 0.3 of the way from collapsed to expanded,
						// autoCollapseEnabled is switched off, and nothing in this class switches
						// it back on.
						if (slideOffset <= 0.3) {
							if (autoCollapseEnabled) {
								autoCollapseEnabled = false
							}
						}
					}

					override fun onStateChanged(bottomSheet: View, newState: Int) {
					}
				}
			)
		}
	}

	private fun startViewModel() {
		viewModel.startPolling()
	}

	private fun moveCameraToBounds(bounds: LatLngBounds) {
		// This form of newLatLngBounds takes the screen width and height, so it does not need the
		// map to be laid out and works right after onMapReady. The 200 is padding in pixels.
		googleMap?.moveCamera(
			CameraUpdateFactory.newLatLngBounds(
				bounds,
				resources.displayMetrics.widthPixels,
				resources.displayMetrics.heightPixels,
				200,
			)
		)
	}

	private fun updateDisruptionsList(expand: Boolean) {
		binding.liveServiceDetailsDisruptions.run {
			// An empty list hides the recycler and adds no rows.
			visibility = if (disruptions.isEmpty()) View.GONE else View.VISIBLE
			if (disruptions.isEmpty()) return
		}
		(itemAdapter.items as MutableList).addAll(
			if (expand) disruptions.map {
				ServiceDetailsDisruption(
					it,
					disruptions.size,
					expand
				)
			} else {
				listOf(
					ServiceDetailsDisruption(
						disruptions[0],
						disruptions.size,
						expand
					)
				)
			}
		)
	}

	private fun setDisruptions(newDisruptions: List<WarningViewData>) {
		// toMutableList makes a new list, so swipes that remove from disruptions leave the
		// caller's list alone.
		disruptions = newDisruptions.toMutableList()
		(itemAdapter.items as MutableList).clear()
		// Each new event shows the list collapsed.
		updateDisruptionsList(false)
		itemAdapter.notifyDataSetChanged()
	}

	/**
	 * The centre anchor makes the icon turn about the bus position. flat is true for the outline,
	 * which lies on the map and turns with it, and false for the labeled icon, which faces the
	 * screen.
	 */
	private fun addBusMarker(markerBitmap: Bitmap, position: LatLng, flat: Boolean): Marker? {
		val markerOptionsWrapper = MarkerOptions()
			.position(position)
			.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
			.flat(flat)
			.anchor(0.5f, 0.5f)
		return googleMap?.addMarker(markerOptionsWrapper)
	}

	private fun addStopMarker(markerBitmap: Bitmap, position: LatLng, tintColor: Int? = null) {
		googleMap?.addMarker(
			markerBitmap.toMarker(position, tintColor)
		)
	}

	private fun createBusIconBitmap(): Bitmap {
		// The bus bearing is corrected by the camera bearing, both in radians
		val cameraRotation = rotatedBusIconGenerator.run {
			liveServiceData.bearing?.minus(
				Math.toRadians(googleMap?.cameraPosition?.bearing?.toDouble() ?: 0.toDouble())
					.toFloat()
			)
		}
		// cameraRotation is null when the service has no bearing. For example, a bearing of 1.0
		// rad with a camera bearing of 90° gives 1.0 − 1.5708 ≈ −0.571 rad.
		return rotatedBusIconGenerator.renderLabeledIcon(liveServiceData.routeName, cameraRotation, Color.parseColor(liveServiceData.colour))
	}

	private fun refreshLiveMarkers(
		liveServiceItem: LiveServiceItem,
		position: LatLng
	) {
		// The default position means the bus location is unknown. The markers are hidden but kept,
		// and liveServiceData stays unchanged.
		if (position == Position.DEFAULT_POSITION.latLng) {
			busMarker?.setVisible(false)
			busOutlineMarker?.setVisible(false)
		} else {
			// Stored before createBusIconBitmap below, which reads it.
			liveServiceData = liveServiceItem
			// The old markers are removed first, so only one pair is on the map.
			busMarker?.remove()
			busOutlineMarker?.remove()
			busMarker = addBusMarker(
				createBusIconBitmap(),
				position,
				false
			)
			busMarker?.setVisible(true)
			// The outline is flat and gets the raw bearing, since a flat marker turns with the
			// map. Only the screen-facing labeled icon needs the camera correction.
			busOutlineMarker = addBusMarker(
				rotatedBusIconGenerator.renderIcon(liveServiceItem.bearing, Color.parseColor(liveServiceItem.colour)),
				position,
				true
			)
			busOutlineMarker?.setVisible(true)
		}
	}

	private fun placeStopMarkers(points: List<LatLng>, colour: Int) {
		// The untinted centre is added before the tinted origin. With a single point, first and
		// last are the same, so all three markers stack there.
		val firstPoint = points.first()
		val lastPoint = points.last()
		addStopMarker(
			markerBitmapOriginCenter,
			firstPoint
		)
		addStopMarker(
			markerBitmapOrigin,
			firstPoint,
			tintColor = colour
		)
		addStopMarker(
			markerBitmapDestination,
			lastPoint,
			tintColor = colour
		)
	}

	private fun updateMarkerPositions(liveService: LiveServiceItem) {
		// A local copy lets the compiler smart-cast, since busMarker is a mutable property.
		val marker = busMarker
		if (marker != null) {
			marker.setPosition(liveService.busPosition)
			// The icon is drawn from liveServiceData as refreshLiveMarkers last stored it, not
			// from liveService.
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(createBusIconBitmap()))
			busOutlineMarker?.setPosition(liveService.busPosition)
		} else {
			// There is no marker yet, for example because the bus was at the default position or
			// the map wasn't ready, so this tries to create the pair now.
			refreshLiveMarkers(liveService, liveService.busPosition)
		}
	}

	private var googleMap: GoogleMap? = null

	/**
	 * Replaced on each alert event and filled from route points, calling points and the bus
	 * position.
	 */
	private var boundsBuilder: LatLngBounds.Builder =
		LatLngBounds.Builder()

	lateinit var viewModel: LiveServicesViewModel

	/**
	 * Set only by refreshLiveMarkers for a known position, and read by createBusIconBitmap.
	 */
	private lateinit var liveServiceData: LiveServiceItem

	private lateinit var rotatedBusIconGenerator: IconRenderer

	private lateinit var markerBitmapOrigin: Bitmap

	private lateinit var markerBitmapOriginCenter: Bitmap

	private lateinit var markerBitmapDestination: Bitmap

	private lateinit var sheetBehavior: BottomSheetBehavior<View>

	/**
	 * Stays null until the first alert event, and gates serviceDetailsLiveData handling.
	 */
	private var liveServiceStopsAdapter: RouteStopsAdapter? = null

	private var busMarker: Marker? = null

	private var busOutlineMarker: Marker? = null

	private var autoCollapseEnabled = true

	private val itemAdapter = CallingPointAdapter()

	/**
	 * Replaced by setDisruptions and shrunk by swipes. updateDisruptionsList builds the rows from
	 * it.
	 */
	private var disruptions: MutableList<WarningViewData> = ArrayList()

	/**
	 * Holds only the camera-move icon intervals.
	 */
	private val disposables = CompositeDisposable()
}

// A live service under the names this screen reads it by.
private val LiveServiceItem.routeName get() = lineName
private val LiveServiceItem.destination get() = lastStop
private val LiveServiceItem.cancelled get() = isCancelled
private val LiveServiceItem.operatorCode get() = operatorId
private val LiveServiceItem.colour get() = serviceColor
/**
 * A LatLng. Zero coordinates, and a value equal to Position.DEFAULT_POSITION, are both handled as
 * no bus location.
 */
private val LiveServiceItem.busPosition get() = position
private val LiveServiceItem.routePoints get() = polyline

// The screen layout's views under the names this screen reads them by.
private val RecyclerScreenBinding.liveServiceDetailsDisruptions get() = recyclerView
private val ConstraintListBinding.cancelWarning get() = summary
private val HeaderRowBinding.containerCancelWarning get() = root
private val ConstraintListBinding.llOperatorContainer get() = headerRow
private val ConstraintListBinding.operatorText get() = detail
private val ConstraintListBinding.ivBrandLogo get() = icon
