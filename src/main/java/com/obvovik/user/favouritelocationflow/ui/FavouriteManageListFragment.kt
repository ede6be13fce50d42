/*
 * Abstract base for favourites list screens with a toolbar above a recycler list. It obtains a
 * FavouriteLocationViewModel scoped to the enclosing navigation graph, so every screen in that
 * graph shares one instance. It also styles the toolbar by which graph hosts it and shows a link
 * icon fed by the view model's help data. initializeViewModel must run before setSubscriptions,
 * because the subscription reads the lateinit shared view model. Toolbar back clicks go through
 * navigateBack, which subclasses may override.
 */
package com.obvovik.user.favouritelocationflow.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.BaseListContainer
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.common.isOfNavGraph
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.util.openUrl
import app.databinding.ToolbarRecyclerBinding
import app.locationsearch.FavouriteLocationViewModel
import resources.AppDrawables
import resources.ColorResources
import resources.ViewIds
import javax.inject.Inject

abstract class FavouriteManageListFragment :
    BaseFragment<ToolbarRecyclerBinding>(), BaseListContainer {

    /**
     * Must be injected before initializeViewModel, which reads it to build the shared view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @VisibleForTesting
    lateinit var sharedViewModel: FavouriteLocationViewModel

    /**
     * Built on first access from whatever view the fragment has at that moment, so first access
     * belongs after the view is created.
     */
    val listAdapter: ListAdapter<ListItem, BindableViewHolder<ListItem>> by lazy { initListAdapter(view) }

    /**
     * Minus one means no title, and onViewCreated then leaves the layout's own title text
     * untouched.
     */
    @get:StringRes
    open val titleResId: Int
        get() = -1

    val isInNavGraph: Boolean
        get() = isOfNavGraph(ViewIds.favouriteInnerNavigation)

    override fun getRecyclerViewId(): Int = ViewIds.listRecyclerView

    /**
     * Lists in the inner favourites graph have no dividers, and every other host gets them.
     */
    override fun hasDividers(): Boolean = !isInNavGraph

    override fun initializeViewModel() {
        val factory = viewModelFactory
        // The view model is shared through the store of the enclosing navigation graph
        val viewModelLazy = try {
            createViewModelLazy(
                FavouriteLocationViewModel::class,
                {
                    // Resolves the store of the navigation controller's root graph rather than
                    // this fragment's own store.
                    val navController = findNavController()
                    navController.getViewModelStoreOwner(navController.graph.id).viewModelStore
                },
                factoryProducer = { factory }
            )
        } catch (e: Throwable) {
            throw IllegalStateException("Parent container of the fragment must be NavHostFragment")
        }
        // Reading value creates or fetches the instance now, instead of on first use.
        sharedViewModel = viewModelLazy.value
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): ToolbarRecyclerBinding =
        ToolbarRecyclerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Invert toolbar colors when not hosted in the inner favourites navigation graph
        if (!isOfNavGraph(ViewIds.favouriteInnerNavigation)) {
            binding.apply { invertToolbarColors(toolbar, titleText, backButton) }
        }

        // Decide if we should show a back button
        val shouldShowBackButton = !isOfNavGraph(
            ViewIds.favouriteInnerNavigation,
            ViewIds.newFavouriteFragment
        )
        binding.run {
            backButton.visibility = if (shouldShowBackButton) View.VISIBLE else View.GONE

            backButton.setOnClickListener(::onBackButtonClick)
        }

        // Only subclasses that override titleResId with a real string resource get a title set
        // here.
        if (titleResId != -1) {
            binding.titleText.text = getString(titleResId)
        }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Observed with the fragment as lifecycle owner, and each emitted URL rebinds the link
        // icon.
        sharedViewModel.helpData.observe(this, ::onLinkChanged)
    }

    /**
     * Enabled from construction, and it forwards system back to navigateBack with finish false.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    /**
     * With finish true the whole activity closes, and otherwise navigateUp pops one level of the
     * navigation graph.
     */
    open fun navigateBack(finish: Boolean = false) {
        if (finish) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Each context ?: return exits the whole method, so a missing context skips every remaining
     * recolour step. The callers here pass only three arguments, so enable defaults to true and
     * only the first branch runs.
     */
    private fun invertToolbarColors(
        toolbar: Toolbar?,
        titleText: AppCompatTextView?,
        backButton: AppCompatImageView?,
        enable: Boolean = true
    ) {
        if (enable) {
            titleText?.setTextColor(ContextCompat.getColor(context ?: return, ColorResources.white))
            backButton?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context ?: return,
                    ColorResources.backgroundColor1
                )
            )
            toolbar?.setBackgroundColor(
                ContextCompat.getColor(
                    context ?: return,
                    ColorResources.brandBlue
                )
            )
            // Only the inverted style swaps in the link drawable, and the other branch keeps the
            // layout's icon.
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context ?: return, AppDrawables.ic_link))
        } else {
            titleText?.setTextColor(ContextCompat.getColor(context ?: return, ColorResources.neutrals900))
            backButton?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context ?: return,
                    ColorResources.neutrals900
                )
            )
            toolbar?.setBackgroundColor(
                ContextCompat.getColor(
                    context ?: return,
                    ColorResources.toolbarBackground
                )
            )
        }
    }

    private fun onBackButtonClick(view: View) = navigateBack()

    /**
     * The icon is hidden for a null or blank URL, but the click listener is attached in every
     * case.
     */
    private fun bindLinkButton(url: String?) {
        val icon = binding.icon
        icon.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
        icon.setOnClickListener { view ->
            openLink(url, view)
        }
    }

    private fun openLink(url: String?, @Suppress("UNUSED_PARAMETER") view: View) {
        // A null URL does nothing, and a blank one is normally unreachable because its icon is
        // hidden.
        if (url == null) {
            return
        }
        openUrl(url)
    }

    private fun onLinkChanged(url: String?) {
        bindLinkButton(url)
    }
}
