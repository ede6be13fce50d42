/*
 * Base for favourites list screens whose subclasses choose their own view binding type. It shares
 * FavouriteLocationViewModel through the root navigation graph's store in the same way as the
 * toolbar variant. It reports the recycler id and divider choice from graph membership and routes
 * back navigation through navigateBack. It observes nothing and styles no toolbar.
 */
package com.obvovik.user.favouritelocationflow.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.BaseListContainer
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.common.isOfNavGraph
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem
import app.locationsearch.FavouriteLocationViewModel
import resources.ViewIds

abstract class FavouriteOldManageListFragment<VB : ViewBinding> :
    BaseFragment<VB>(), BaseListContainer {

    /**
     * Not injected here, so a subclass or caller must assign it before initializeViewModel, or the
     * lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var sharedViewModel: FavouriteLocationViewModel
        /**
         * The setter is exposed for tests, so they can put in their own view model.
         */
        @VisibleForTesting set


    val listAdapter: ListAdapter<ListItem, BindableViewHolder<ListItem>> by lazy { initListAdapter(view) }

    val isInNavGraph: Boolean
        get() = isOfNavGraph(ViewIds.favouriteInnerNavigation)

    override fun getRecyclerViewId(): Int = ViewIds.recyclerView

    /**
     * Dividers appear only when the fragment is outside the inner favourites graph.
     */
    override fun hasDividers(): Boolean = !isInNavGraph

    override fun initializeViewModel() {
        val factory = viewModelFactory
        // The view model is shared through the store of the enclosing navigation graph
        val viewModelLazy = try {
            createViewModelLazy(
                FavouriteLocationViewModel::class,
                {
                    val navController = findNavController()
                    navController.getViewModelStoreOwner(navController.graph.id).viewModelStore
                },
                factoryProducer = { factory }
            )
        } catch (e: Throwable) {
            throw IllegalStateException("Parent container of the fragment must be NavHostFragment")
        }
        sharedViewModel = viewModelLazy.value
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {

    }

    /**
     * Subclasses can override the action to perform when system back is pressed
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

    /**
     * Passing true finishes the hosting activity. The default pops one destination through the
     * navigation controller.
     */
    open fun navigateBack(finish: Boolean = false) {
        if (finish) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }
}
