package com.obvovik.core.common.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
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

    fun open() {
        visibility = VISIBLE
        behavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        isOpened = true
        stateListener?.onShown()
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
