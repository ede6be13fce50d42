/*
 * Shows the zones of the region passed in the navigation arguments and moves on to the coverage
 * screen when one is tapped. `inject` takes a shared `ZoneViewModel` from the host activity. Once
 * this screen's own view model is injected, it receives that shared model and is asked to load
 * zones for the region code. Zone lists come back through the shared model's `zones` LiveData and
 * replace the adapter items, while one-shot loading events switch between the shimmer placeholder
 * and the list.
 */
package com.obvovik.tickets.order.ui.zone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ShimmerRecyclerBinding
import app.tickets.di.injectZone
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.common.navigate
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.show
import com.obvovik.tickets.R
import com.obvovik.tickets.order.ui.ZoneViewModel
import kotlin.reflect.KClass
import zoneselection.ZoneAdapter
import zoneselection.ZoneFragmentArgs
import zoneselection.ZoneSelectionViewModel

class ZoneFragment : InjectableBaseFragment<ZoneSelectionViewModel, ShimmerRecyclerBinding>() {

    /**
     * Assigned only inside `inject` when `activity` is non-null; any read before that assignment
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var zoneViewModel: ZoneViewModel
    private val navArgs by navArgs<ZoneFragmentArgs>()
    private val navController by lazy { findNavController() }

    /**
     * Lazy, so the adapter is first built when `initCommonUpdates` attaches it; each row tap calls
     * `navigateToCoverage`.
     */
    private val zoneAdapter by lazy {
        ZoneAdapter(::navigateToCoverage)
    }

    override fun inject() {
        activity?.let { ctx ->
            injectZone(ctx)
            // shared zone view model obtained from the activity
            zoneViewModel = ZoneViewModel.forActivity(ctx)
        }
    }

    override fun screenName(): String = "Zone Selection"

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the shared title is set back to this screen's title when the
        // user returns here.
        zoneViewModel.setTitle(getString(R.string.zone_selection_title))
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): ShimmerRecyclerBinding {
        return ShimmerRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thirdText.text = getString(R.string.zone_selection_subtitle, navArgs.region.name)
        binding.firstText.setOnClickListener { onReTryClicked(it) }
    }

    override fun onViewModelInjected() {
        // hand the shared zone view model to this screen's view model
        viewModel.zoneViewModel = zoneViewModel
        // The shared model is handed over before `loadZones` is called, so the load already has
        // access to it.
        viewModel.loadZones(navArgs.region.code)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        zoneViewModel.zones.observe(this, ::onZonesChanged)
        // `EventObserver` delivers each loading event once, and `onLoadingChanged` receives its
        // Boolean.
        viewModel.loading.observe(this, EventObserver { onLoadingChanged(it) })
    }

    override fun provideViewModelClass(): KClass<ZoneSelectionViewModel> = ZoneSelectionViewModel::class

    override fun initCommonUpdates() {
        binding.recyclerView.adapter = zoneAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
    }

    /**
     * The retry text only calls `fireFinish` on the shared model; no reload of zones is requested
     * here.
     */
    private fun onReTryClicked(view: View) {
        zoneViewModel.fireFinish()
    }

    private fun onLoadingChanged(loading: Boolean) {
        // With `loading` = true, the shimmer is shown and animating and the list is hidden; with
        // false, the shimmer stops and hides and the list shows.
        binding.shimmerLayout.show(loading)
        if (loading)
            binding.shimmerLayout.startShimmer()
        else
            binding.shimmerLayout.stopShimmer()

        binding.recyclerView.show(!loading)
    }

    private fun onZonesChanged(zones: List<Zone>) {
        zoneAdapter.items = zones
    }

    private fun navigateToCoverage(zone: Zone) {
        // keep the zone selected
        zoneViewModel.setZoneCode(zone.code)

        val directions = ZoneFragmentDirections.toCoverage(navArgs.region, zone)
        // This screen's destination id is passed along with the directions.
        navigate(directions, R.id.zoneFragment)
    }
}
