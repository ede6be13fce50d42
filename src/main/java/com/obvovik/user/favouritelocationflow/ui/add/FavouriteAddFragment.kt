/*
 * Lets the user add or edit a favourite location (a saved place, home or work) on a reused
 * search-toolbar layout, backed by a FavouriteLocationViewModel shared across the current
 * navigation graph. onCreate injects and obtains the view model, so it is ready before
 * onViewCreated reads the location type from the arguments and then sets visibility, texts, the
 * optional bottom-sheet search and the listeners, in that order. The selected location flows from
 * the view model into the name field, subtitle and save-button state, while save and delete go
 * back to the view model. The view model's navigation events and help link drive closing and the
 * help icon. The isOfNavGraph check for NET_NAVGRAPH and FAVORITES_NAVGRAPH chooses between an
 * embedded search sheet and a global search navigation.
 */
package com.obvovik.user.favouritelocationflow.ui.add

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.databinding.SearchToolbarBinding
import app.favourites.di.injectAddFragment
import app.locationsearch.FavouriteLocationViewModel
import resources.AppDrawables
import resources.ColorResources
import resources.NavGraphIds
import resources.StringResources
import resources.ViewIds
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.common.isOfNavGraph
import com.obvovik.core.common.navigateWithGlobalAction
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.core.common.search.BottomSheetNavigatableSearchView
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.util.EnumUtil
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.showSuccessToast
import com.obvovik.core.util.event.EventObserver
import javax.inject.Inject

// The add screen's views stand in the binding under the names of the search toolbar's views.
private val SearchToolbarBinding.favouriteLocationName get() = searchInput
private val SearchToolbarBinding.nameCaption get() = titleText
private val SearchToolbarBinding.removeButton get() = applyButton
private val SearchToolbarBinding.locationSearchField get() = content

class FavouriteAddFragment : BaseFragment<SearchToolbarBinding>() {

    companion object

    @Inject
    lateinit var viewModelFactory : ViewModelFactory
    /**
     * Set in initializeViewModel from onCreate; every view setup step reads it, so it must be
     * assigned before onViewCreated runs.
     */
    lateinit var sharedViewModel: FavouriteLocationViewModel

    /**
     * Computed once on first access and then reused by isNavGraphFlow, so later calls skip the
     * isOfNavGraph check.
     */
    private val navGraphFlag by lazy {
        isOfNavGraph(ViewIds.NET_NAVGRAPH, ViewIds.FAVORITES_NAVGRAPH)
    }

    /**
     * The alias fills the name field only while that field is blank, so text the user has already
     * typed is never overwritten by a later selection. A null location changes no text but still
     * recomputes the save button state.
     */
    private fun bindLocation(location: Location?) {
        location?.let {
            if (binding.favouriteLocationName.text.isNullOrBlank()) {
                val alias = it.alias
                if (!alias.isNullOrBlank()) {
                    binding.favouriteLocationName.setText(it.alias)
                }
            }
            if (it.name.isNotBlank()) {
                binding.subtitleText.text = it.name
            }
        }
        updateSaveEnabled()
    }

    /**
     * Example: the label "home" with SAVED_SUFFIX gives SAVE_MESSAGE formatted with "Home" and the
     * suffix text.
     */
    private fun formatSaveMessage(location: String, @StringRes endingRes: Int): String {
        return getString(
            StringResources.SAVE_MESSAGE,
            location.capitalize(),
            getString(endingRes)
        )
    }

    /**
     * The remove button shows only for a selected location with a non-empty id whose type is
     * SavedLocation, Home or Work. With no selection, or another type, it stays hidden.
     */
    private fun updateVisibility() {
        if(!isOfNavGraph(ViewIds.NET_NAVGRAPH, ViewIds.FAVORITES_NAVGRAPH)){
            applyTheme(binding.toolbar ,binding.emptyText, binding.clearButton)
        }
        binding.nameCaption.isVisible = !isNavGraphFlow()
        binding.removeButton.isVisible =
            sharedViewModel.selectedLocation.value?.id?.isNotEmpty() == true &&
                    (sharedViewModel.selectedLocation.value?.locationType == LocationType.SavedLocation
                            || sharedViewModel.selectedLocation.value?.locationType == LocationType.Home ||
                            (sharedViewModel.selectedLocation.value?.locationType) == LocationType.Work )
    }

    /**
     * Runs after updateVisibility and needs locationType to be set already, because defaultLabel
     * reads it.
     */
    private fun setupTexts() {
        binding.clearButton?.isVisible = !isOfNavGraph(ViewIds.NET_NAVGRAPH, ViewIds.FAVORITES_NAVGRAPH)
        binding.searchView.hide()
        bindLocation(sharedViewModel.selectedLocation.value)
        val baseRes = defaultLabel()
        // For Home and Work, the fixed label replaces any alias that bindLocation has just
        // written, and the field is locked so that name cannot be edited.
        if (sharedViewModel.locationType == LocationType.Home ||
            sharedViewModel.locationType == LocationType.Work
        ) {
            binding.favouriteLocationName.setText(baseRes.capitalize())
            binding.favouriteLocationName.isEnabled = false
        }
        // A null selection means a new entry, so the title uses ADD_TITLE; any existing selection
        // uses EDIT_TITLE.
        val targetString = if (sharedViewModel.selectedLocation.value == null)
            StringResources.ADD_TITLE else StringResources.EDIT_TITLE
        binding.emptyText.text = getString(
            StringResources.TITLE_FORMAT,
            getString(targetString),
            baseRes
        )
        binding.resetButton.text = getString(StringResources.SAVE_BUTTON, baseRes)
        binding.removeButton.text = getString(StringResources.REMOVE_BUTTON, baseRes)
    }

    /**
     * When switch is true, the accent colours are applied and the filter icon becomes the help
     * icon; when false, the default colours are applied and the icon is left as it is. Both
     * branches return without change when the fragment has no context.
     */
    fun applyTheme(toolbar: Toolbar? ,text: AppCompatTextView?, image: AppCompatImageView?, switch: Boolean = true){
        if(switch){
            val context = context ?: return
            text?.setTextColor(ContextCompat.getColor(context, ColorResources.ACCENT_TEXT))
            image?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.ACCENT_ICON))
            toolbar?.setBackgroundColor(ContextCompat.getColor(context, ColorResources.ACCENT_TOOLBAR))
            binding.filterIcon.setImageDrawable(ContextCompat.getDrawable(context, AppDrawables.HELP_ICON))
        }else{
            val context = context ?: return
            text?.setTextColor(ContextCompat.getColor(context, ColorResources.DEFAULT_FOREGROUND))
            image?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.DEFAULT_FOREGROUND))
            toolbar?.setBackgroundColor(ContextCompat.getColor(context, ColorResources.DEFAULT_TOOLBAR))
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     * LiveData also delivers the current value once the view is active.
     */
    private fun observeSelectedLocation(frag: BaseSearchNavigatableFragment) {
        sharedViewModel.selectedLocation.observe(viewLifecycleOwner) { loc ->
            onLocationSelected(frag, loc)
        }
    }

    /**
     * After a pick, the search text and the view model's query are both cleared, so the sheet
     * reopens empty.
     */
    private fun onLocationSelected(frag: BaseSearchNavigatableFragment, location: Location?) {
        bindLocation(location)
        binding.searchView.hide()
        frag.setSearchText("")
        sharedViewModel.searchPlace("")
    }

    /**
     * Home and Work map to their own labels; every other type, including null, gets the generic
     * location label.
     */
    private fun defaultLabel(): String = getString(
        when (sharedViewModel.locationType) {
            LocationType.Home -> StringResources.HOME_LABEL
            LocationType.Work -> StringResources.WORK_LABEL
            else -> StringResources.LOCATION_LABEL
        }
    )

    private fun setupListeners() {
        binding.resetButton.setOnClickListener { onSaveClicked(it) }
        // Every keystroke recomputes the save button, which is enabled only while the field is
        // non-blank and a location is selected.
        binding.favouriteLocationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveEnabled()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.removeButton.setOnClickListener { onDeleteClicked(it) }
        binding.clearButton.setOnClickListener { onCloseClicked(it) }
        binding.locationSearchField.setOnClickListener {
            onSearchFieldClicked(
                it
            )
        }
    }

    /**
     * Blank names are ignored. The toast names the location type label, not the user's typed name.
     */
    private fun onSaveClicked(view: View) {
        if (binding.favouriteLocationName.text.isNullOrBlank()) return
        val userLocationName = binding.favouriteLocationName.text.toString()
        sharedViewModel.saveAndSelectLocation(
            userLocationName
        )
        showSuccessToast(formatSaveMessage(defaultLabel(), StringResources.SAVED_SUFFIX))
    }

    private fun onDeleteClicked(view: View) {
        sharedViewModel.deleteLocation()
    }

    private fun onCloseClicked(view: View) {
        closeScreen(false)
    }

    /**
     * In the nav-graph flow, the embedded search sheet opens and its field takes focus; otherwise
     * the screen navigates through the global search action.
     */
    private fun onSearchFieldClicked(view: View) {
        if (isNavGraphFlow()) {
            binding.searchView.open { searchNavigatableFragment: BaseSearchNavigatableFragment ->
                searchNavigatableFragment.searchField?.requestFocus()
            }
        } else {
            navigateWithGlobalAction(ViewIds.SEARCH_ADDRESS)
        }
    }

    /**
     * A null or blank URL hides the icon; its click handler opens the link only when the URL is
     * non-null.
     */
    private fun bindHelpLink(helpLinkUrl: String?) {
        binding.filterIcon.isVisible = !helpLinkUrl.isNullOrBlank()
        binding.filterIcon.setOnClickListener {
            openHelpLink(helpLinkUrl, it)
        }
    }
    private fun openHelpLink(helpLinkUrl: String? , view: View) {
        helpLinkUrl?.let { openUrl(it) }
    }

    private fun isNavGraphFlow() = navGraphFlag

    /**
     * Example: a selected id "42" with the field "Gym" enables the button; an id of null or ""
     * disables it whatever is typed.
     */
    private fun updateSaveEnabled() {
        val hasLocation = !sharedViewModel.selectedLocation.value?.id.isNullOrBlank()
        val hasInput = !binding.favouriteLocationName.text.isNullOrBlank()
        binding.resetButton.isEnabled = hasLocation && hasInput
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): SearchToolbarBinding = SearchToolbarBinding.inflate(inflater, container, false)

    override fun initializeViewModel() {
        // Returns without a view model when the host is not an AppCompatActivity; the injection
        // call needs that activity.
        val rootActivityGraph = activity as? AppCompatActivity ?: return
        injectAddFragment(rootActivityGraph)
        val factory = viewModelFactory
        // The view model is scoped to the current navigation graph
        val viewModelLazy = try {
            createViewModelLazy(
                viewModelClass = FavouriteLocationViewModel::class,
                storeProducer = {
                    val navController = findNavController()
                    navController.getViewModelStoreOwner(navController.graph.id).viewModelStore
                },
                factoryProducer = { factory }
            )
        } catch (e: Throwable) {
            throw IllegalStateException("Parent container of the fragment must be NavHostFragment")
        }
        // Reading value creates the view model in the navigation graph's store, so other fragments
        // in the same graph share this instance.
        sharedViewModel = viewModelLazy.value
    }
    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Only the BACK target closes the screen, passing false so it does not force the activity
        // to finish; other targets are ignored here.
        sharedViewModel.navigationEvents.observe(this, EventObserver { target ->
            when (target) {
                FavouriteLocationViewModel.NavigationTarget.BACK -> closeScreen(false)
                else -> {}
            }
        })

        sharedViewModel.helpData.observe(this) { helpLinkUrl ->
            bindHelpLink(helpLinkUrl)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViewModel()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location type from the arguments overrides the view model's type before any text or
        // visibility is computed. When no type is found in the arguments, the view model keeps its
        // current value.
        EnumUtil.deserialize(LocationType::class.java).from(this.arguments)?.let { type ->
            sharedViewModel.locationType = type
        }
        updateVisibility()
        setupTexts()
        if (isNavGraphFlow()) {
            initBottomSheet()
        }
        setupListeners()
    }

    override fun screenName(): String = "Add Favorite"

    override fun initCommonUpdates() {

    }

    /**
     * Called only in the nav-graph flow. Once the search fragment is ready, it receives the shared
     * view model, so its results land in the same selectedLocation that this screen observes.
     */
    fun initBottomSheet() {
        binding.searchView.initBottomSheetNavigation(
            childFragmentManager,
            NavGraphIds.GLOBAL_SEARCH,
            ViewIds.SEARCH_CONTAINER,
            onFragmentReady = { it.run {
                searchField?.addTextChangeListener()
                searchField?.viewModel = sharedViewModel
                observeChanges()
                disableNavigation()
                observeSelectedLocation(this)
            } }
        )
    }

    /**
     * When the search sheet is open, the call only hides the sheet and leaves the screen open.
     */
    fun closeScreen(shouldFinishActivityIfIsNetNavGraph: Boolean){
        if (binding.searchView.isOpened) {
            binding.searchView.hide()
        }
        else {
            // The add screen's own graph (NET_NAVGRAPH) ends with its activity; other graphs pop
            // back within the navigation graph.
            if(shouldFinishActivityIfIsNetNavGraph || isOfNavGraph(ViewIds.NET_NAVGRAPH)){
                activity?.finish()
            }else {
                this.findNavController().navigateUp()
            }
        }
    }
}
