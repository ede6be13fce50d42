/*
 * Shows a bottom-sheet dialog with a zone's polygon on a map, a straight route line with markers
 * between an origin and a destination, the zone's coverage names, and a download action. The zone,
 * origin and destination come from the navigation arguments, and zone info is loaded by zone code
 * once the view model is injected. The map lives in a child fragment tagged "map". When the map is
 * ready, it subscribes to the polygon and coverage LiveData, and drawing waits until the map has
 * finished loading. Download starts at once on Android 13 or above, or after a storage write
 * permission is granted. Either way the download text is then disabled, and a success event shows
 * a toast.
 */
package com.obvovik.tickets.order.ui.zoneinfo

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.binding2.CustomButtonTextBinding
import app.tickets.di.injectZoneInfo
import app.zone.ZoneInfoArgs
import app.zone.ZoneInfoViewModel
import com.obvovik.core.base.InjectableBaseBottomDialogFragment
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.util.SpannUtil
import com.obvovik.core.util.getBitmapFromResource
import com.obvovik.core.util.hide
import com.obvovik.core.util.isAndroid13OrAbove
import com.obvovik.core.util.show
import com.obvovik.core.util.showSuccessToast
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import com.obvovik.tickets.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.data.geojson.GeoJsonLayer
import kotlin.reflect.KClass
import timber.log.Timber

class ZoneInfoFragment : InjectableBaseBottomDialogFragment<ZoneInfoViewModel, CustomButtonTextBinding>(),
    OnMapReadyCallback {

    private val navArgs by navArgs<ZoneInfoArgs>()
    private lateinit var spannUtil: SpannUtil
    private var mapFragment: SupportMapFragment? = null
    private val points = mutableListOf<LatLng>()

    /**
     * Lazy because `requireContext` throws before the fragment is attached; the bitmap is decoded
     * on the first marker draw.
     */
    private val originIcon by lazy {
        requireContext().getBitmapFromResource(R.drawable.ic_origin_marker)
    }

    private val destinationIcon by lazy {
        requireContext().getBitmapFromResource(R.drawable.ic_destination_marker)
    }

    override fun inject() {
        activity?.let { ctx ->
            injectZoneInfo(ctx)
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): CustomButtonTextBinding {
        return CustomButtonTextBinding.inflate(inflater, container, false)
    }

    override fun initCommonUpdates() {
        binding.fourthText.setText(navArgs.zone.name)
    }

    override fun onDialogShown(bottomSheet: View) {
        // The sheet opens fully expanded, and any drag is immediately overridden back to expanded,
        // so it can't be collapsed by dragging.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is set up first; the listeners and `spannUtil` are ready by the time polygon or
        // coverage data can arrive, because the observers are only registered in `onMapReady`.
        setupMap()
        points.add(navArgs.origin)
        points.add(navArgs.destination)
        with(binding) {
            firstText.setOnClickListener { onDownloadClicked(it) }
            button.setOnClickListener { onCloseClicked(it) }
        }
        spannUtil = SpannUtil()
    }

    override fun onViewModelInjected() {
        viewModel.loadZoneInfo(navArgs.zone.code)
    }

    override fun provideViewModelClass(): KClass<ZoneInfoViewModel> = ZoneInfoViewModel::class

    private fun setupMap() {
        // After recreation, the existing child map fragment is found by tag and reused, so a
        // second map isn't added on top of it.
        mapFragment =
            childFragmentManager.findFragmentByTag("map") as? SupportMapFragment

        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.map, mapFragment!!, "map").commit()
        }

        // The view can still be null right after the asynchronous commit; in that case only the
        // same call in `onMapReady` makes the map non-clickable.
        mapFragment!!.view?.isClickable = false
        mapFragment!!.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapFragment?.view?.isClickable = false
        // The observers are registered only once a `GoogleMap` exists, so the polygon and coverage
        // updates always have a map to draw on. The fragment itself is the lifecycle owner.
        viewModel.zonePolygon.observe(this) {
            onPolygonLoaded(googleMap, it)
        }
        viewModel.coverage.observe(this) {
            onCoverageChanged(it)
        }
    }

    private fun onPolygonLoaded(googleMap: GoogleMap, polygon: ZonePolygon) {
        drawPolygon(googleMap, polygon)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Each success event shows the toast once; the String payload is not used.
        viewModel.downloadSuccess.observe(this, EventObserver<String> {
            showSuccessToast(R.string.zone_download_success)
        })
    }

    private fun onCoverageChanged(coverage: List<String>) {
        // Empty coverage clears and hides the text. Otherwise the names are joined with ", ", e.g.
        // ["A","B"] becomes "A, B", and inserted into `zone_coverage` with bold-to-normal styling.
        if (coverage.isEmpty()) {
            binding.thirdText.setText("")
            binding.thirdText.hide()
        } else {
            binding.thirdText.show()
            val ctx = requireContext()
            binding.thirdText.text = spannUtil.getBoldToNormalString(
                ctx,
                R.string.zone_coverage,
                coverage.joinToString()
            )
        }
    }

    private fun onDownloadClicked(view: View) {
        downloadZone()
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun drawPolygon(googleMap: GoogleMap?, polygon: ZonePolygon) {
        googleMap?.let {
            // A polygon JSON object with no keys (`length()` == 0) is treated as an error. In that
            // case `secondText` is shown and `layout` is hidden; otherwise `layout` is shown and
            // drawing is scheduled.
            val hasErrors = polygon.polygon.length() == 0
            binding.secondText.visibility = if (hasErrors) View.VISIBLE else View.GONE
            binding.layout.visibility = if (hasErrors) View.GONE else View.VISIBLE

            if (!hasErrors) {
                // Waiting for the map-loaded callback ensures the map has a laid-out size, which
                // `newLatLngBounds` without explicit dimensions needs before `moveCamera`.
                it.setOnMapLoadedCallback {
                    drawRouteAndMarkers(googleMap, polygon, it)
                }
            }
        }
    }

    private fun drawRouteAndMarkers(map: GoogleMap?, zonePolygon: ZonePolygon, gMap: GoogleMap) {
        // The callback can fire after the fragment is detached; returning early avoids
        // `requireContext` and `resources` throwing.
        if (context == null)
            return

        // `map` and `gMap` are the same instance, passed from `drawPolygon`; the GeoJSON layer is
        // built on one, and the line and markers are added to the other.
        val polygonOverlay =
            GeoJsonLayer(map, zonePolygon.polygon)

        val polygonStyle = polygonOverlay.defaultPolygonStyle
        polygonStyle.setGeodesic(true)
        polygonStyle.setFillColor(ContextCompat.getColor(requireContext(), R.color.polygon_fill))
        polygonStyle.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.polygon_stroke))
        resources.getDimension(R.dimen.marker_icon_padding_bottom)
        polygonOverlay.addLayerToMap()

        val origin = navArgs.origin
        val destination = navArgs.destination
        // polyline
        val lineOption = PolylineOptions()
            .add(origin)
            .add(destination)
            .color(Color.BLACK)
            .width(resources.getDimension(R.dimen.marker_line_width))

        gMap.addPolyline(lineOption)
        // markers
        val startOptions = MarkerOptions()
            .position(origin)
            .icon(BitmapDescriptorFactory.fromBitmap(originIcon))
        gMap.addMarker(startOptions)
        val endOptions = MarkerOptions()
            .position(destination)
            .icon(BitmapDescriptorFactory.fromBitmap(destinationIcon))
        gMap.addMarker(endOptions)

        // The camera is fitted to the zone polygon's bounds, not to the route, using the
        // `no_padding` dimension as edge padding.
        val boundsValue =
            zonePolygon.bounds
        val padding =
            resources.getDimensionPixelSize(R.dimen.no_padding)
        val cu = CameraUpdateFactory.newLatLngBounds(boundsValue, padding)
        gMap.moveCamera(cu)
    }

    private fun downloadZone() {
        // Android 13 or above skips the `WRITE_EXTERNAL_STORAGE` request. Both paths then start
        // the download and disable and grey the download text so it can't be tapped again.
        if (isAndroid13OrAbove()) {
            Timber.d("No permission required for android 33 or above")
            val zone = navArgs.zone
            viewModel.downloadZone(zone)
            binding.firstText.isEnabled = false
            binding.firstText.setTextColor(resources.getColor(R.color.button_disabled))
        } else {
            // Nothing happens without an attached activity. Denied and permanently denied results
            // only log, so the download text stays enabled.
            activity?.let {
                PermissionUtil.requestPermission(
                    it,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PermissionRequestActions(
                        {
                            Timber.d("permission granted")

                            val zone = navArgs.zone
                            viewModel.downloadZone(zone)
                            binding.firstText.isEnabled = false
                            binding.firstText.setTextColor(resources.getColor(R.color.button_disabled))
                        },
                        {
                            Timber.d("permission denied")
                        },
                        {
                            Timber.d("permission denied permanently")
                        }
                    )
                )
            }
        }
    }

    companion object
}
