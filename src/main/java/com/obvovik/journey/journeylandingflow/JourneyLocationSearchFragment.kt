/*
 * A search screen fragment with a search field and a result list, whose view model is shared
 * through the navigation graph that hosts it. `initializeViewModel` runs the
 * `injectLocationSearch` call and then reads `viewModelFactory`, so the factory must be assigned
 * by then, or the lateinit read throws. `onViewCreated` sets up the list and starts watching the
 * search field. The `BaseSearchNavigatableFragment` methods let other code supply the adapter,
 * hint, text and result lists.
 */
package com.obvovik.journey.journeylandingflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SearchBinding
import app.di.injectLocationSearch
import app.locationsearch.FavouriteLocationViewModel
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.common.navigateWithGlobalAction
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.core.util.event.EventObserver

class JourneyLocationSearchFragment : BaseFragment<SearchBinding>(),
        BaseSearchNavigatableFragment {

    private fun setUpRecyclerView() {
        with(binding.resultList) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            // Nested scrolling of the coordinator starts off and is turned on only while the list
            // has content above its first visible row, so the coordinator reacts to scrolls only
            // once the list has moved away from the top.
            binding.coordinator.isNestedScrollingEnabled = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    binding.coordinator.isNestedScrollingEnabled =
                            recyclerView.canScrollVertically(-1)
                    binding.coordinator.requestLayout()
                }
            })
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): SearchBinding {
        return SearchBinding.inflate(inflater, container, false)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {}

    override fun initializeViewModel() {
        // A host that is not an AppCompatActivity returns here and leaves `sharedViewModel`
        // unassigned, so a later `getSearchSharedViewModel` call throws
        // UninitializedPropertyAccessException.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        injectLocationSearch(appCompatActivity)
        val factory = viewModelFactory
        // The shared view model is scoped to the navigation graph of the host
        val lazyViewModel = try {
            // The store and factory lambdas run only when `value` is read below, and every
            // fragment in the same graph gets the same FavouriteLocationViewModel instance.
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
        sharedViewModel = lazyViewModel.value
    }

    override fun initCommonUpdates() {}

    override fun getSearchSharedViewModel(): FavouriteLocationViewModel {
        return sharedViewModel
    }

    override fun navigateTo(id: Int) = navigateWithGlobalAction(id)

    override fun disableNavigation() {
        // The `super<BaseSearchNavigatableFragment>` form picks the interface's implementation of
        // this method.
        super<BaseSearchNavigatableFragment>.disableNavigation()
    }

    override fun setSearchText(text: String) {
        getSearchField().setText(text)
    }

    override fun observeChanges() {
        binding.searchField.searchInProgress.observe(
                viewLifecycleOwner,
                EventObserver {
                    // The overlay is shown while the field reports a search in progress and hidden
                    // again when it reports false.
                    binding.touchOverlay.visibility = if (it) View.VISIBLE else View.GONE
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after `super.onViewCreated`, so the binding views exist before the list is
        // configured and observed.
        setUpRecyclerView()
        observeChanges()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.resultList.adapter = adapter
    }

    override fun setHint(hint: String?) {
        // A null hint keeps whatever hint the field already shows.
        if (hint != null)
            binding.searchField.setHint(hint)
    }

    @Suppress("UNCHECKED_CAST")
    override fun submitList(services: List<*>) {
        services.isEmpty()
        (binding.resultList.adapter as? ListAdapter<Any, *>)?.submitList(services as List<Any>) {
            scrollToTop()
        }
    }

    override fun getSearchField(): CustomSearchField {
        return binding.searchField
    }

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var sharedViewModel: FavouriteLocationViewModel

    override fun screenName(): String {
        return "Journey Location search"
    }

    private fun scrollToTop() {
        // This animates to the first row rather than jumping, for example after a new result list
        // replaces an old one.
        binding.resultList.smoothScrollToPosition(0)
    }
}
