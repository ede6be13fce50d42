/*
 * Shows a ticket zone's coverage on a map and offers a PDF download of it. The zone comes from the
 * navigation arguments: its places fill the coverage label, its name becomes the title, and its
 * code asks the view model for a polygon. The polygon is observed only once the map reports ready,
 * then drawn as a GeoJSON overlay. `inject` must assign `zoneViewModel` before `onStart` reads it,
 * and `spannUtil` must exist before `initCommonUpdates` formats the label.
 */
package com.obvovik.tickets.order.ui.coverage

import com.google.maps.android.data.geojson.GeoJsonLayer

import databinding.LayoutCoverageBinding

import app.tickets.di.injectCoverage

import zone.CoverageFragmentArgs
import zone.ZoneDownloadViewModel

import logging.AppLogger

import res.R

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.util.SpannUtil
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hide
import com.obvovik.core.util.isAndroid13OrAbove
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import com.obvovik.core.util.show
import com.obvovik.core.util.showSuccessToast
import com.obvovik.tickets.order.ui.ZoneViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

class CoverageFragment :
    InjectableBaseFragment<ZoneDownloadViewModel, LayoutCoverageBinding>(), OnMapReadyCallback {
    companion object {
        /**
         * Fallback camera target, used at zoom 5.2 until the zone polygon moves the camera to its
         * bounds.
         */
        private val DEFAULT_CENTER = LatLng(54.4, -2.5)
    }

    /**
     * Assigned only inside `inject` when an activity is attached; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var zoneViewModel: ZoneViewModel
    private val navController by lazy { findNavController() }
    private val navDirections = navArgs<CoverageFragmentArgs>()
    private lateinit var spannUtil: SpannUtil

    /**
     * Narrows the map on shorter screens by giving it horizontal margins. For example, 1920x1080
     * gives a ratio of about 1.78, below 1.8, so each side gets margin + margin/1.78, about 1.56
     * times the dimen. A 2400x1080 screen (2.22) keeps its margins unchanged.
     */
    private fun adjustMapForScreen() {
        if (context == null) return
        val metrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(metrics)

        val screenHeight = metrics.heightPixels.toFloat()
        val screenWidth = metrics.widthPixels.toFloat()
        val ratio = screenHeight / screenWidth

        // On less elongated screens the map gets wider side margins
        if (ratio < 1.8f) {
            val margin = resources.getDimension(R.dimen.map_margin)
            val leftAndRight = margin + (margin / ratio)
            setMargins(binding.mapContainer, leftAndRight, 0f, leftAndRight, 0f)
        }
    }

    /**
     * Forwards create and resume calls to the child map fragment by hand and makes its view
     * non-clickable. It then registers this fragment for `onMapReady`, so drawing happens later
     * and asynchronously.
     */
    private fun setupMap(savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).apply {
            onCreate(savedInstanceState)
            onResume()
            view?.isClickable = false
            getMapAsync(this@CoverageFragment)
        }
        adjustMapForScreen()
    }

    /**
     * A null side leaves that margin as it was; floats are truncated toward zero. Views whose
     * layout params carry no margins are left untouched.
     */
    private fun setMargins(v: View, l: Float?, t: Float?, r: Float?, b: Float?) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            l?.let { p.leftMargin = l.toInt() }
            t?.let { p.topMargin = t.toInt() }
            r?.let { p.rightMargin = r.toInt() }
            b?.let { p.bottomMargin = b.toInt() }
        }
    }

    /**
     * If `navigate` throws for any reason, the user is sent back instead of staying on this
     * screen.
     */
    private fun navigateToTicketTypes() {
        try {
            val navDirections = CoverageFragmentDirections.actionToTicketTypesNavigation()
            navController.navigate(navDirections)
        } catch (ex: Exception) {
            navController.popBackStack()
        }
    }

    /**
     * With no map this does nothing. An empty polygon object shows the error text and hides the
     * map container. Otherwise it draws the polygon with geodesic edges and the zone fill and
     * stroke colours, then fits the camera to the zone bounds with padding.
     */
    private fun drawZone(googleMap: GoogleMap?, zonePolygon: ZonePolygon) {
        var mapView = googleMap ?: return
        var isPolygonEmpty = zonePolygon.polygon.length() == 0
        binding.tvMapError.isVisible = isPolygonEmpty
        binding.mapContainer.isVisible = !isPolygonEmpty
        if (isPolygonEmpty) {
            return
        }
        // Drawing is skipped when the fragment is detached, because colours and dimensions need a
        // context.
        context?.let { ctx ->
            val zoneOverlay = GeoJsonLayer(mapView, zonePolygon.polygon).apply {
                defaultPolygonStyle.apply {
                    setGeodesic(true)
                    setFillColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.zone_fill_color
                        )
                    )
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.zone_stroke_color))
                    resources.getDimension(R.dimen.stroke_width)
                }
            }
            zoneOverlay.addLayerToMap()
            mapView.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    zonePolygon.bounds,
                    resources.getDimensionPixelSize(R.dimen.bounds_padding)
                )
            )
        }
    }

    /**
     * From Android 13 on, the download starts without a runtime request. Below that it asks for
     * WRITE_EXTERNAL_STORAGE and downloads only once the permission is granted. The button is
     * disabled once a download starts, so it cannot start another; a denial only logs and leaves
     * the button enabled.
     */
    private fun requestStoragePermission() {
        if (isAndroid13OrAbove()) {
            AppLogger.instance.log("No permission required for android 33 or above")
            val zone = navDirections.value.zone
            this.viewModel.downloadPdf(zone)
            binding.permissionButton.isEnabled = false
        } else {
            val activity = this.activity ?: return
            PermissionUtil.requestPermission(
                activity,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                PermissionRequestActions(
                    permissionGranted = {
                        AppLogger.instance.log("permission granted")
                        val zone = navDirections.value.zone
                        this.viewModel.downloadPdf(zone)
                        binding.permissionButton.isEnabled = false
                    },
                    permissionDenied = {
                        AppLogger.instance.log("permission denied")
                    },
                    permissionDeniedPermanently = {
                        AppLogger.instance.log("permission denied permanently")
                    }
                )
            )
        }
    }

    /**
     * Inflates without attaching; the base class receives the binding.
     */
    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?) =
        LayoutCoverageBinding.inflate(inflater, container, false)

    /**
     * With no places, the label is cleared and hidden. Otherwise the places are joined with ", "
     * after the bold label, so ["A", "B"] reads "A, B".
     */
    override fun initCommonUpdates() {
        val zone = navDirections.value.zone
        val places = zone.places
        binding.run {
            if (places.isEmpty()) {
                tvZoneCoverage.text = ""
                tvZoneCoverage.hide()
            } else {
                tvZoneCoverage.show()
                tvZoneCoverage.text =
                    spannUtil.getBoldToNormalString(
                        requireContext(),
                        R.string.zone_coverage_label,
                        places.joinToString()
                    )
            }
        }
    }

    /**
     * Also binds the activity-scoped view model shared with the hosting screens.
     */
    override fun inject() {
        activity?.let {
            injectCoverage(it)
            zoneViewModel = ZoneViewModel.forActivity(it)
        }
    }

    /**
     * Re-applies the zone name as the shared title each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        zoneViewModel.setTitle(navDirections.value.zone.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMap(savedInstanceState)

        binding.permissionButton.setOnClickListener {
            requestStoragePermission()
        }
        binding.backButton.setOnClickListener {
            navController.popBackStack()
        }
        binding.ticketsButton.setOnClickListener {
            navigateToTicketTypes()
        }
        spannUtil = SpannUtil()
    }

    /**
     * Starts loading the polygon for the zone code; the result reaches `drawZone` through the
     * observer set in `onMapReady`.
     */
    override fun onViewModelInjected() {
        this.viewModel.loadZonePolygon(navDirections.value.zone.code)
    }

    override fun provideViewModelClass() = ZoneDownloadViewModel::class

    /**
     * Observing starts only here, so no polygon is drawn before a map exists. The observer is tied
     * to the view lifecycle and assumes each emission is non-null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 5.2f))
        viewModel.polygon.observe(viewLifecycleOwner, { drawZone(googleMap, it!!) })
    }

    override fun screenName() = "Coverage"

    /**
     * Uses the fragment itself as the lifecycle owner. Each PDF event delivered through
     * `EventObserver` shows a success toast.
     */
    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.pdf.observe(
            this,
            EventObserver {
                showSuccessToast(R.string.successMessage)
            }
        )
    }
}
