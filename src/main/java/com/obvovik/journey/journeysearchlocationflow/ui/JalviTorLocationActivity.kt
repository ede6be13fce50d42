/*
 * Hosts a location search for one journey leg, either origin or destination. It adds a nav host
 * fragment, waits briefly for that host's first child search fragment, and then wires the route
 * leg, result adapter and search field into it. Search results from the view model go to the
 * adapter, and tapped results come back through guestLiveData as an index and item pair. Each
 * tapped item either opens a favourites screen or is passed to the view model's selection logic,
 * which may first need location permission and a fresh current location. The activity finishes on
 * the view model's completion event or when the search field icon is tapped.
 */
package com.obvovik.journey.journeysearchlocationflow.ui

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding3.FrameLayoutBinding
import app.di.components.ViewModelProviderHelper
import ids.NavigationIds
import app.ids.StringResources
import ids.ViewIds
import app.location.list.LocationSearchAdapter
import app.location.list.LocationSearchViewModel
import app.locationsearch.FavouriteLocationViewModel
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.ui.LocationViewModel
import com.obvovik.core.util.EnumUtil
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import journey.model.LocationViewData
import timber.log.Timber
import shared.SharedViewIds

class JalviTorLocationActivity :
    BaseAppCompatActivity<FrameLayoutBinding>() {

    /**
     * Both view models are read in onCreate and setSubscriptions but are never assigned in this
     * class, so they must be set before those methods run.
     */
    lateinit var viewModel: LocationSearchViewModel
    lateinit var locationViewModel: LocationViewModel
    private lateinit var searchLocationResultAdapter: LocationSearchAdapter
    /**
     * Set only inside the delayed navigation callback. The map-route observer and handleItemClick
     * read it, so either one firing before that callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var routeLeg: RouteLeg

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun initializeViewModel() {
        ViewModelProviderHelper.initialize(this@JalviTorLocationActivity)
    }

    override fun getViewBinding(): FrameLayoutBinding {
        return FrameLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // The adapter gets the same guestLiveData that setupSearchField observes, so list
        // selections reach handleLocationSelected through it.
        searchLocationResultAdapter = LocationSearchAdapter(viewModel.guestLiveData)

        setupNavigation {
            bundle?.apply {
                // Shows the previously chosen text without starting a search. The parcelable under
                // IGNORED_LOCATION is what gets passed on as the selected location.
                it.searchField?.setTextWithoutTriggeringSearch(this.getString("SELECTED_LOCATION"))
                viewModel.setSelectedLocation(this.getParcelable<LocationViewData?>("IGNORED_LOCATION"))
            }
            // The double-bang operator throws if the intent carries no serialized RouteLeg.
            routeLeg = EnumUtil.deserialize<RouteLeg>(RouteLeg::class.java).from(intent)!!
            it.setAdapter(searchLocationResultAdapter)
            viewModel.updateRouteLeg(routeLeg)
            (it.searchSharedViewModel as FavouriteLocationViewModel).routeLeg = routeLeg
            it.searchField?.let { searchField ->
                setSearchHint(searchField)
                searchField.viewModel = viewModel
                setupSearchField(it, searchField)
            }
            viewModel.observeHomeWorkChanges()
            viewModel.observeFavouriteSelected()
        }

    }

    /**
     * commitNow adds the fragment synchronously, so isAdded is already true when
     * runWhenFragmentReady checks it.
     */
    fun setupNavigation(onFragmentInitialized: (BaseSearchNavigatableFragment) -> Unit) {
        val navHostFragment = NavHostFragment.create(NavigationIds.SearchLocationNavGraph)

        supportFragmentManager.beginTransaction()
            .add(ViewIds.NAV_HOST_ID, navHostFragment, "jalviTorLocationNavigation$navHostFragment")
            .commitNow()

        runWhenFragmentReady(navHostFragment, onFragmentInitialized)
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(
            this@JalviTorLocationActivity,
            SharedViewIds.nav_host_fragment
        ).navigateUp()
    }

    override fun screenName(): String = "Search Journey Location"

    override fun setSubscriptions(savedInstanceState: Bundle?) {

        viewModel.searchResultsLiveData.observe(
            this@JalviTorLocationActivity,
            EventObserver<List<LocationViewData?>> {
                searchLocationResultAdapter.submitList(it)
            })

        viewModel.completionEvent.observe(
            this@JalviTorLocationActivity,
            EventObserver<Boolean> {
                finish()
            })

        viewModel.mapRouteLiveData.observe(
            this@JalviTorLocationActivity, EventObserver<Location> {
                viewModel.saveJourneyLocation(routeLeg, it)
            })
    }

    private fun setupSearchField(fragment: BaseSearchNavigatableFragment, searchField: CustomSearchField) {
        viewModel.guestLiveData.observe(
            this,
            EventObserver {
                handleLocationSelected(fragment, it.first, it.second)
            }
        )
        searchField.getIcon().setOnClickListener { onCloseClicked(this@JalviTorLocationActivity) }
    }

    private fun onCloseClicked(activity: Activity){
        activity.finish()
    }

    private fun runWhenFragmentReady(
        navHostFragment: NavHostFragment,
        onFragmentInitialized: (BaseSearchNavigatableFragment) -> Unit
    ) {
        // If the host is not added, the callback never runs and routeLeg, the adapter and the
        // search field all stay unset.
        if (!navHostFragment.isAdded) {
            return
        }

        // The 200 ms delay gives the nav host time to create its start destination. If it is still
        // empty, fragments[0] in notifyFragmentInitialized throws IndexOutOfBoundsException.
        binding.frameLayout.postDelayed(
            Runnable {
                notifyFragmentInitialized(navHostFragment, onFragmentInitialized)
            },
            200
        )
    }

    private fun notifyFragmentInitialized (
        navHostFragment: NavHostFragment,
        onFragmentInitialized: (BaseSearchNavigatableFragment) -> Unit
    ) {
        val childFragment = navHostFragment.childFragmentManager.fragments[0]
        (childFragment as? BaseSearchNavigatableFragment)?.let {
            onFragmentInitialized.invoke(it)
        }
    }

    private fun handleLocationSelected(
        fragment: BaseSearchNavigatableFragment,
        selectedIndex: Int,
        item: LocationViewData
    ) {
        // Routing examples: a SavedLocation folder opens the favourites list with its selection
        // cleared. A Home entry with an empty name opens the add-favourite screen with its
        // location preset, while a named Home entry goes to handleItemClick. A SavedJourney item
        // always opens the detail screen, and its index is not used.
        when (item.source) {
            LocationType.SavedLocation -> {
                if (item.isFolder){
                    (fragment.searchSharedViewModel as FavouriteLocationViewModel).apply {
                        this.selectedLocation.value = null
                        this.locationType = item.source
                    }
                    fragment.navigateTo(ViewIds.navigation_view_favorites)
                } else
                    handleItemClick(selectedIndex)
            }
            LocationType.Home, LocationType.Work -> {
                // An unnamed Home or Work slot means nothing is saved yet, so the user is sent to
                // create it instead of selecting it.
                if (item.name == "") {
                    (fragment.searchSharedViewModel as FavouriteLocationViewModel).apply {
                        this.selectedLocation.value = item.location
                        this.locationType = item.source
                    }
                    fragment.navigateTo(ViewIds.navigation_view_add_favorite)
                } else {
                    handleItemClick(selectedIndex)
                }
            }
            LocationType.SavedJourney -> {
                (fragment.searchSharedViewModel as FavouriteLocationViewModel).locationType = item.source
                fragment.navigateTo(ViewIds.navigation_view_favorites_detail)
            }
            else -> {
                handleItemClick(selectedIndex)
            }
        }
    }

    /**
     * Only the first of the three callbacks, the one for a granted permission, runs the action.
     * Both denial cases only log, so the selection is dropped.
     */
    private fun requestLocationPermission(action: () -> Unit) {
        PermissionUtil.requestPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionRequestActions(
                {
                    Timber.d("permission granted")
                    action.invoke()
                },
                { Timber.d("permission denied") },
                { Timber.d("permission denied permanently") }
            ))
    }

    fun handleItemClick(selectedIndex: Int) {
        // The view model calls back with the permission it needs and an action. If that permission
        // is granted, the current location is fetched at once; otherwise the user is asked first
        // and the fetch runs only on grant.
        viewModel.setSelectedItem(selectedIndex, routeLeg) { permission, action ->
            if (PermissionUtil.inPermisionGranted(
                    this@JalviTorLocationActivity,
                    permission
                )
            ) {
                requestCurrentLocation(action)
            } else requestLocationPermission { requestCurrentLocation(action) }
        }
    }

    private fun setSearchHint(searchField: CustomSearchField) {
        // Legs other than ORIGIN and DESTINATION leave the field's existing hint unchanged.
        when (routeLeg) {
            RouteLeg.ORIGIN -> searchField.setHint(getString(StringResources.search_origin_hint))

            RouteLeg.DESTINATION -> searchField.setHint(getString(StringResources.search_destination_hint))

            else -> {/*NOP*/
            }
        }
    }

    fun requestCurrentLocation(action: () -> Unit) {
        // Clearing earlier observers stops repeated clicks from stacking observers that would each
        // resolve the location again with an old action.
        locationViewModel.recentLocation.removeObservers(this@JalviTorLocationActivity)
        locationViewModel.recentLocation.observe(
            this@JalviTorLocationActivity, EventObserver {
                viewModel.resolveCurrentLocation(it, action)
            }
        )
        // The fetch starts after the observer is attached, so its result reaches the observer and
        // then the resolver with this call's action.
        locationViewModel.getMostRecentLocation()
    }
}
