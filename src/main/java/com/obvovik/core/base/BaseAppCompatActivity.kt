/*
 * Base activity built around a view binding. onCreate fixes the order: binding, then content under
 * the alert banner, then a progress overlay on the platform content frame, then the
 * initializeViewModel, initCommonUpdates and setSubscriptions hooks. It shows at most one
 * AlertDialog at a time, built from AlertDialogViewData, and routes errors through
 * BaseErrorHandler, with further handling shown by BaseErrorDialog. subscriptions is disposed in
 * onDestroy, while busSubscriptions is cleared in every onStop.
 */
package com.obvovik.core.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.obvovik.core.R
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.dialog.model.UserAlertViewData
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hide
import com.obvovik.core.util.unSubscribeIfNotNull
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseAppCompatActivity<VB : ViewBinding> : BaseAlertActivity(),
    BaseErrorHandler {

    /**
     * Set in onCreate, so setProgressVisibility called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: ViewGroup
    private lateinit var progressBar: FrameLayout

    /**
     * The overlay is inflated without a parent, so its params are set by hand. Being clickable, it
     * takes touches so they do not reach the views below while it shows. It starts hidden and is
     * added last, so it draws above the content.
     */
    private fun addProgressBarToRoot() {
        progressBar =
            LayoutInflater.from(this).inflate(R.layout.progress_overlay, null, false) as FrameLayout

        progressBar.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        progressBar.isClickable = true
        progressBar.hide()
        rootView.addView(progressBar)
    }

    // View binding
    private var _binding: VB? = null
    /**
     * Valid only between getViewBinding() in onCreate and the reset in onDestroy; outside that
     * window the !! throws.
     */
    protected val binding get() = _binding!!

    protected val subscriptions = CompositeDisposable()
    protected var busSubscriptions: CompositeDisposable = CompositeDisposable()

    private var dialog: AlertDialog? = null

    private fun dismissAlertDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * For each text, a non-empty string wins, then the resource id, and otherwise the text stays
     * empty. For example, an empty message with messageAsResource set shows that resource's
     * string.
     */
    fun alertUser(alertViewData: AlertDialogViewData) {
        var message = ""
        if (alertViewData.message.isNotEmpty()) {
            message = alertViewData.message
        } else {
            alertViewData.messageAsResource?.let { resources.getString(it).apply { message = this } }
        }
        var title = ""
        if (alertViewData.title.isNotEmpty()) {
            title = alertViewData.title
        } else {
            alertViewData.titleAsResource?.let { resources.getString(it).apply { title = this } }
        }
        var okButton = ""
        if (alertViewData.okButton.isNotEmpty()) {
            okButton = alertViewData.okButton
        } else {
            alertViewData.okButtonAsResource?.let {
                resources.getString(it).apply {
                    okButton = this
                }
            }
        }
        // Left null when neither source is given, so showAlert adds no negative button and makes
        // the dialog non-cancelable.
        var cancelButton: String? = null
        if (alertViewData.cancelButton.isNotEmpty()) {
            cancelButton = alertViewData.cancelButton
        } else {
            alertViewData.cancelButtonAsResource?.let {
                resources.getString(it).apply {
                    cancelButton = this
                }
            }
        }

        showAlert(
            message = message,
            title = title,
            positiveText = okButton,
            negativeText = cancelButton,
            listener = alertViewData.dialogDismissedListener
        )
    }


    private fun showAlert(
        message: String,
        title: String,
        positiveText: String,
        negativeText: String?,
        listener: DialogDismissedListener?
    ) {

        // Dismissing the previous dialog also fires its dismiss listener before the new one is
        // built.
        dismissAlertDialog()

        val theme: Int = R.style.AppTheme
        val contextThemeWrapper = ContextThemeWrapper(this, theme)
        val builder: AlertDialog.Builder = AlertDialog.Builder(contextThemeWrapper)
        // The dismiss listener fires on every dismissal, so a positive click calls
        // positiveButtonClicked and then dialogDismissed.
        builder.setMessage(message)

            .setOnDismissListener { listener?.dialogDismissed() }

            .setPositiveButton(
                positiveText
            ) { dialog: DialogInterface, _: Int ->
                listener?.positiveButtonClicked()
                dialog.dismiss()
            }

        negativeText?.let {
            builder.setNegativeButton(
                it
            ) { dialog: DialogInterface, _: Int ->

                listener?.negativeButtonClicked()
                dialog.dismiss()
            }
        }
        // Without a cancel option, the back button and outside touches cannot close the dialog;
        // only the positive button can.
        if (negativeText.isNullOrEmpty()) {
            builder.setCancelable(false)
        }
        builder.setTitle(title)

        // Kept so a later showAlert call or onDestroy can dismiss it.
        dialog = builder.create()
        dialog?.show()
    }

    protected abstract fun initializeViewModel()

    protected abstract fun setSubscriptions(savedInstanceState: Bundle?)

    protected abstract fun initCommonUpdates()

    override fun shouldHandleErrorFurther(): Boolean {
        return super<BaseErrorHandler>.shouldHandleErrorFurther()
    }

    override fun handleError(e: Throwable) {
        super<BaseErrorHandler>.handleError(e)
    }

    override fun logError(e: Throwable) {
        super<BaseErrorHandler>.logError(e)
    }

    /**
     * Errors passed on for further handling are shown by a new BaseErrorDialog bound to this
     * activity.
     */
    override fun handleErrorFurther(throwable: Throwable) {
        BaseErrorDialog(this).handleError(throwable)
    }

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        // BaseAlertActivity's View overload places this layout under the alert banner.
        setContentView(binding.root)
        // android.R.id.content is the platform frame that holds the banner container, so the
        // overlay becomes its sibling instead of part of the binding's layout.
        this.rootView = findViewById(android.R.id.content)!!
        addProgressBarToRoot()
        // The hooks run only after the views and the overlay exist, so they may use binding and
        // setProgressVisibility.
        initializeViewModel()
        initCommonUpdates()
        setSubscriptions(savedInstanceState)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        dismissAlertDialog()
        dialog = null
        super.onDestroy()

        // Subscriptions are disposed and the binding is released only after the platform's
        // teardown.
        subscriptions.unSubscribeIfNotNull()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current bus subscriptions but leaves the container usable for new
        // ones.
        busSubscriptions.clear()
    }

    fun setProgressVisibility(visibility: Int) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        progressBar.visibility = visibility
    }

    protected fun handleUnknownError(throwable: Throwable) {
        Timber.e(throwable)
        BaseErrorDialog(this@BaseAppCompatActivity).handleUnknownException(throwable)
    }

    /**
     * Common initialisation for navigation updates block.
     * It starts an activity returned by the [navigationUpdates] LiveData.
     *
     * @param navigationUpdates navigation instructions
     * @param loaderUpdates universal progress bar viz
     * @param errorUpdates messages to show to the user as alerts
     */
    protected fun initCommonUpdates(
        navigationUpdates: LiveData<Destination>,
        loaderUpdates: LiveData<Int>? = null,
        errorUpdates: LiveData<Event<UserAlertViewData>>? = null
    ) {
        navigationUpdates.observe(
            this,
            Observer {
                // Each Destination builds its start intent from this activity.
                startActivity(it.from(this))
            }
        )
        loaderUpdates?.observe(
            this,
            Observer {
                // Each emitted Int is applied directly as the overlay's visibility.
                setProgressVisibility(it)
            }
        )

        observeUserAlerts(errorUpdates)
    }

    fun observeUserAlerts(errorUpdates: LiveData<Event<UserAlertViewData>>?) {
        errorUpdates?.observe(
            this,
            EventObserver {
                // Only AlertDialogViewData is shown; other UserAlertViewData types are ignored.
                when (it) {
                    is AlertDialogViewData -> alertUser(it)
                }
            }
        )
    }
}
