/*
 * A bottom sheet dialog hosts a `BottomSheetNavigatableSearchView`, and a caller-supplied closure
 * configures both that view and this fragment. `showOrExpand` either adds the dialog under a fixed
 * tag or expands the sheet that is already shown. When the dialog appears, the sheet is sized to
 * the screen height, expanded and registered for state callbacks. Dragging or expanding hides the
 * keyboard, while collapsing, hiding or a back press tells the view's state listener the sheet is
 * hidden and closes the dialog.
 */
package com.obvovik.journey.journeylandingflow.ui

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding3.BottomSheetSearchBinding
import app.ids.ThemeStyles
import com.obvovik.core.base.BaseBottomDialogFragment
import com.obvovik.core.common.search.BottomSheetNavigatableSearchView
import com.obvovik.core.util.hideSoftKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SearchLocationBottomSheetDialogFragment(
    private val _parentFragmentManager: FragmentManager,
    private val closure: BottomSheetNavigatableSearchView.(
        SearchLocationBottomSheetDialogFragment
    ) -> Unit
) : BaseBottomDialogFragment<BottomSheetSearchBinding>() {

    /**
     * This stays null until the view is created, and while it is null the notify calls do nothing.
     */
    private var stateListener: BottomSheetNavigatableSearchView.StateListener? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING,
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    hideSoftKeyboard(bottomSheet, requireContext())
                }

                BottomSheetBehavior.STATE_SETTLING -> {
                }

                // A collapse closes the whole dialog, so the sheet never rests in a collapsed
                // state.
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismissSheet()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    fun getStateListener() = stateListener

    override fun initializeViewModel() {
    }

    override fun initCommonUpdates() {
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // Full display height in pixels, used as the sheet height; on a 1920-pixel-tall display
        // the sheet is set to 1920.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun notifyHidden() {
        stateListener?.onHidden()
    }

    private fun notifyShown() {
        stateListener?.onShown()
    }

    private fun expandSheet(bottomSheet: View) {
        // The callback is added each time the dialog is shown, which is when this method runs.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = getScreenHeight()
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun dismissSheet() {
        // Listeners hear "hidden" even when the dialog is already gone.
        notifyHidden()
        // The `isShowing` check keeps a second call, such as from a collapse after a back press,
        // from dismissing again. `dismissAllowingStateLoss` avoids an exception when state has
        // already been saved.
        dialog?.takeIf { it.isShowing }?.run {
            this@SearchLocationBottomSheetDialogFragment.dismissAllowingStateLoss()
        }
    }

    fun showOrExpand() {
        // The tag lookup in the given manager decides between adding the dialog and expanding the
        // existing sheet.
        if (_parentFragmentManager.findFragmentByTag(TAG) == null) {
            show(_parentFragmentManager, TAG)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before `onCreateDialog` reads `theme`.
        setStyle(STYLE_NORMAL, ThemeStyles.bottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                setCanceledOnTouchOutside(true)
            }

            override fun onBackPressed() {
                // The listener is notified before the default back handling closes the dialog.
                notifyHidden()
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root must be a `BottomSheetNavigatableSearchView`, otherwise this cast
        // throws ClassCastException.
        val searchView = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        ) as BottomSheetNavigatableSearchView
        // The closure runs before the first capture, so a listener it sets on the view is picked
        // up at once.
        closure(searchView, this)
        // The listener is captured now and again after 200 ms, in case it is set later.
        captureStateListener(searchView)
        searchView.postDelayed({ captureStateListener(searchView) }, 200)
        return searchView
    }

    private fun captureStateListener(it: BottomSheetNavigatableSearchView) {
        stateListener = it.getStateListener()
    }

    override fun onDialogShown(bottomSheet: View) {
        // The sheet is expanded first, so listeners are told it is shown only after it has been
        // sized and expanded.
        expandSheet(bottomSheet)
        notifyShown()
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): BottomSheetSearchBinding {
        return BottomSheetSearchBinding.inflate(inflater, container, false)
    }

    private companion object {
        private const val TAG = "SearchLocationBottomSheetDialogFragment"
    }
}
