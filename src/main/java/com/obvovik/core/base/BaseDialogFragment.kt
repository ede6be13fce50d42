/*
 * Provides a base for dialog fragments whose content is an AlertDialog holding a layout the
 * subclass names by resource id, with Rx subscriptions tied to the fragment lifecycle.
 * onCreateDialog inflates that layout into baseView, onCreateView hands back the same view, and
 * onActivityCreated runs the three subclass setup hooks in order unless the view is tagged
 * INITIALIZED. Subscriptions are created in onCreate and released in onDestroy.
 */
package com.obvovik.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.util.unSubscribeIfNotNull
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment : DialogFragment(), BaseErrorHandler {
    companion object {
        const val INITIALIZED = "INITIALIZED"
    }

    protected lateinit var baseView: View
    private lateinit var rootView: ViewGroup
    private var dialog: AlertDialog? = null
    /**
     * Created in onCreate, before any setup hook that may add to it.
     */
    protected lateinit var subscriptions: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptions = CompositeDisposable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (baseView.tag != INITIALIZED) {
            // Same fixed order as the bottom-sheet base: view model first, then navigation
            // updates, then subscriptions.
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
        unSubscribeIfNotNull(subscriptions)
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initializeViewModel()

    protected abstract fun initCommonUpdates()

    protected fun initCommonUpdates(navigationUpdates: LiveData<Destination?>) {
        navigationUpdates.observe(this) { destination ->
            if (null != destination) {
                // A null destination, or a fragment with no context, launches nothing.
                context?.let { startActivity(destination.from(it)) }
            }
        }
    }

    protected abstract fun setSubscriptions(savedInstanceState: Bundle?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val builder = AlertDialog.Builder(activity!!)
        // Get the layout inflater
        val inflater = activity!!.layoutInflater
        // Inflated with no parent; the builder then hosts it, and onViewInflated runs before the
        // dialog is created.
        baseView = inflater.inflate(getLayoutId(), null)
        builder.setView(baseView)
        onViewInflated(baseView)
        val dialog = builder.create()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the view inflated in onCreateDialog; the lateinit read throws if that has not
        // run yet.
        return baseView
    }

    override fun onStop() {
        super.onStop()
        dismissAlertDialog()
    }

    private fun dismissAlertDialog() {
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
    }

    open fun onViewInflated(view: View) {
        //Optional method to better manage inflated views
    }
}
