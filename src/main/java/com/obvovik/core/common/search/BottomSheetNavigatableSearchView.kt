package com.obvovik.core.common.search

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.obvovik.core.databinding.BottomSheetNavigationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The search sheet: a drag handle over the container that hosts the search screens. It opens and
 * hides as a bottom sheet when its parent gives it a BottomSheetBehavior, and by visibility
 * otherwise, and tells its [StateListener] when it is shown or hidden.
 */
class BottomSheetNavigatableSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface StateListener {
        fun onShown()
        fun onHidden()
    }

    private val binding = BottomSheetNavigationBinding.inflate(LayoutInflater.from(context), this)

    private var stateListener: StateListener? = null

    var isOpened: Boolean = false
        private set

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun getStateListener(): StateListener? = stateListener

    /**
     * The search screen the sheet's navigation host shows now, once its view exists.
     */
    private var searchFragment: BaseSearchNavigatableFragment? = null

    /**
     * Hosts the navigation graph in this sheet: the sheet's container takes containerId (so two
     * sheets in one screen have distinct containers) and a NavHostFragment for navGraphId is added
     * there through fragmentManager. Each time a destination of that host that is a search screen
     * gets its view, onFragmentReady is called with it. With deferred, the host is added with
     * commit() (for a sheet whose owner's view does not exist yet), else with commitNow().
     */
    fun initBottomSheetNavigation(
        fragmentManager: FragmentManager,
        @NavigationRes navGraphId: Int,
        @IdRes containerId: Int,
        deferred: Boolean = false,
        onFragmentReady: (BaseSearchNavigatableFragment) -> Unit
    ) {
        binding.bottomSheetNavHostContainer.id = containerId
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.parentFragment === navHostFragment && f is BaseSearchNavigatableFragment) {
                    searchFragment = f
                    onFragmentReady(f)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === navHostFragment) {
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, true)
        val transaction = fragmentManager.beginTransaction().replace(containerId, navHostFragment)
        if (deferred) transaction.commit() else transaction.commitNow()
    }

    /**
     * Opens the sheet; onOpened gets the search screen shown in it, if there is one yet.
     */
    fun open(onOpened: ((BaseSearchNavigatableFragment) -> Unit)? = null) {
        visibility = VISIBLE
        behavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        isOpened = true
        stateListener?.onShown()
        searchFragment?.let { onOpened?.invoke(it) }
    }

    fun hide() {
        val behavior = behavior()
        if (behavior != null) {
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            visibility = GONE
        }
        isOpened = false
        stateListener?.onHidden()
    }

    private fun behavior(): BottomSheetBehavior<*>? =
        ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)
}
