/*
 * Provides a base for bottom-sheet dialog fragments bound through a ViewBinding, tying view setup,
 * subclass hooks and Rx subscription cleanup to the fragment lifecycle. onCreate creates the
 * subscription container, onCreateView gets the binding from the subclass and keeps its root, and
 * onActivityCreated then runs the three subclass setup hooks in a fixed order unless that root is
 * tagged INITIALIZED. When the dialog is shown, the sheet's frame gets a background, its
 * BottomSheetBehavior is captured and onDialogShown is called. Subscriptions are released in
 * onDestroy, and a showing dialog is dismissed in onStop.
 */
package com.obvovik.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.obvovik.core.AppResourceIds
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.util.unSubscribeIfNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBottomDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment(),
    BaseErrorHandler {
    companion object {
        /**
         * Tag value that, when set on the inflated root view, makes onActivityCreated skip all
         * three setup hooks.
         */
        const val INITIALIZED = "INITIALIZED"
    }

    private var _binding: VB? = null
    private lateinit var baseView: View
    /**
     * Assigned only inside the show listener, so reading it before the sheet is first shown, or
     * when its frame is not found, throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    protected val binding: VB get() = _binding!!

    lateinit var rootView: ViewGroup

    protected lateinit var subscriptions: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptions = CompositeDisposable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (baseView.tag != INITIALIZED) {
            // The hooks run in this order, so subclass navigation observers and subscriptions can
            // rely on initializeViewModel having already run.
            initializeViewModel()
            initCommonUpdates()
            setSubscriptions(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view as ViewGroup
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the container created in onCreate to unSubscribeIfNotNull once the fragment is
        // destroyed.
        unSubscribeIfNotNull(subscriptions)
    }

    @DrawableRes
    open fun getBackgroundDrawableId(): Int {
        return AppResourceIds.drawable.rounded_corners_bottom_sheet
    }

    @LayoutRes
    abstract fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initializeViewModel()

    protected abstract fun initCommonUpdates()

    protected fun initCommonUpdates(navigationUpdates: LiveData<Destination?>) {
        // Observes with this fragment as lifecycle owner; a null destination, or a fragment with
        // no context, starts nothing, otherwise the Intent built by destination.from is launched.
        navigationUpdates.observe(this) { destination ->
            if (null != destination) {
                context?.let { startActivity(destination.from(it)) }
            }
        }
    }

    protected abstract fun setSubscriptions(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getLayoutId(inflater, container)
        // baseView must be set here because onActivityCreated reads its tag later in the
        // lifecycle.
        baseView = binding.root
        onViewInflated(baseView)
        return baseView
    }

    override fun onStop() {
        super.onStop()
        dismissAlertDialog()
    }

    private fun dismissAlertDialog() {
        if (dialog != null && dialog!!.isShowing)
            dialog?.dismiss()
    }

    open fun onViewInflated(view: View) {
        //Optional method to better manage inflated views
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setOnShowListener {
            val frameLayout =
                (it as BottomSheetDialog).findViewById<FrameLayout>(AppResourceIds.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val drawableId = getBackgroundDrawableId()
            frameLayout.background = ContextCompat.getDrawable(requireContext(), drawableId)
            bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
            onDialogShown(frameLayout)
        }
    }

    protected abstract fun onDialogShown(frameLayout: View)
}
