/*
 * Base fragment that turns navigation and alert events into activity launches and alert dialogs.
 * Setup follows the lifecycle: onCreate creates the shared subscriptions container, onViewCreated
 * subscribes to ShowFragmentAlert bus events, and onActivityCreated calls initializeViewModel,
 * initCommonUpdates and setSubscriptions in that order. Alerts from LiveData and from the bus both
 * go through alertUser, which resolves texts and calls showAlert. The dialog field keeps at most
 * one dialog open, since each new one dismisses the last. onStop dismisses it and onDestroy
 * disposes the subscriptions.
 */
package com.obvovik.core.base

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.obvovik.core.AppResourceIds
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.dialog.model.UserAlertViewData
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.util.bus.RxBus
import com.obvovik.core.util.bus.ShowFragmentAlert
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.unSubscribeIfNotNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.function.Supplier

/**
 * Subclasses supply the layout id, view model setup, common update wiring and their own Rx
 * subscriptions.
 */
abstract class BaseFragmentWithDataBinding : Fragment(), BaseErrorHandler {

    companion object {
        const val INITIALIZED = "INITIALIZED"
    }

    @get:LayoutRes
    protected abstract val layoutId: Int

    protected abstract fun setSubscriptions(savedInstanceState: Bundle?)

    /**
     * Created in onCreate and disposed in onDestroy, so subclasses can add to it from
     * setSubscriptions onward and it outlives view recreation.
     */
    protected lateinit var subscriptions: CompositeDisposable

    private lateinit var rootView: ViewGroup

    /**
     * Replaced on every onViewCreated, so a recreated view does not leave a second bus
     * subscription delivering each alert twice.
     */
    private var alertDisposable: Disposable? = null
    private var dialog: AlertDialog? = null

    /**
     * Observers are bound to viewLifecycleOwner, so this must be called only once the view exists,
     * as from the abstract initCommonUpdates run in onActivityCreated.
     */
    protected fun initCommonUpdates(
        navigationUpdates: LiveData<Destination>,
        alertUpdates: LiveData<Event<UserAlertViewData>>? = null
    ) {

        navigationUpdates.observe(viewLifecycleOwner, {
            // Skipped when the fragment has no context, so a navigation event arriving while
            // detached is lost.
            context?.let { ctx -> startActivity(it.from(ctx)) }
        })

        alertUpdates?.observe(viewLifecycleOwner, EventObserver {
            // Only AlertDialogViewData alerts are shown; other UserAlertViewData types are ignored
            // here.
            if (it is AlertDialogViewData)
                alertUser(it)
        })
    }

    private fun alertUser(
        alertData: AlertDialogViewData,
        onStartAction: Supplier<Unit>? = null,
        onCloseAction: Supplier<Unit>? = null
    ) {
        // Alerts that arrive while the fragment is not added or not visible are dropped, not
        // queued.
        if (isAdded && isVisible) {
            showAlert(
                message = when {
                    alertData.message.isNotEmpty() -> alertData.message
                    alertData.messageAsResource != null -> resources.getString(
                        alertData.messageAsResource
                    ) ?: ""
                    else -> ""
                },
                title = when {
                    alertData.title.isNotEmpty() -> alertData.title
                    alertData.titleAsResource != null -> resources.getString(alertData.titleAsResource)
                        ?: ""
                    else -> ""
                },
                okText = when {
                    alertData.okButton.isNotEmpty() -> alertData.okButton
                    alertData.okButtonAsResource != null -> resources.getString(alertData.okButtonAsResource)
                        ?: ""
                    else -> ""
                },
                cancelText = when {
                    // Cancel text falls back to null instead, which in showAlert means no negative
                    // button.
                    alertData.cancelButton.isNotEmpty() -> alertData.cancelButton
                    alertData.cancelButtonAsResource != null -> resources.getString(alertData.cancelButtonAsResource)
                    else -> null
                },
                listener = alertData.dialogDismissedListener,
                onStartAction = onStartAction,
                onCloseAction = onCloseAction
            )
        }
    }

    private fun showAlert(
        message: String,
        title: String,
        okText: String,
        cancelText: String?,
        listener: DialogDismissedListener?,
        onStartAction: Supplier<Unit>? = null,
        onCloseAction: Supplier<Unit>? = null,
    ) {
        // Closes any open dialog so only one alert is on screen at a time.
        dismissAlertDialog()
        // Themed with AppTheme so the dialog looks the same whatever theme the hosting activity
        // uses.
        val context = ContextThemeWrapper(activity, AppResourceIds.style.AppTheme)
        val builder = AlertDialog.Builder(context)
        // Ticket validity messages get the period between the phrases in bold
        if (message.contains("This ticket is valid till") && message.contains("before it expires.")) {
            // Bold runs from just after the phrase to the start of "before it expires.", e.g.
            // "This ticket is valid till 2 hours before it expires." bolds indices 25 to 34, the
            // text " 2 hours ".
            val spannableString = SpannableString(message)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                message.indexOf("This ticket is valid till")
                    .plus("This ticket is valid till".length),
                message.indexOf("before it expires."),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder
                .setMessage(spannableString)
                .setOnDismissListener {
                    listener?.dialogDismissed()
                }.setPositiveButton(
                    okText
                ) { dialog, _ ->
                    listener?.positiveButtonClicked()
                    onCloseAction?.get()
                    dialog.dismiss()
                }
        } else if (message.contains("This ticket must be used within") && message.contains("before it expires.")) {
            // Same bolding as above for the "must be used within" wording.
            val spannableString = SpannableString(message)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                message.indexOf("This ticket must be used within")
                    .plus("This ticket must be used within".length),
                message.indexOf("before it expires."),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder
                .setMessage(spannableString)
                .setOnDismissListener {
                    listener?.dialogDismissed()
                }.setPositiveButton(
                    okText
                ) { dialog, _ ->
                    listener?.positiveButtonClicked()
                    onCloseAction?.get()
                    dialog.dismiss()
                }
        } else {
            builder
                .setMessage(message)
                .setOnDismissListener {
                    listener?.dialogDismissed()
                }.setPositiveButton(
                    okText
                ) { dialog, _ ->
                    listener?.positiveButtonClicked()
                    onCloseAction?.get()
                    dialog.dismiss()
                }
        }

        // The negative button only tells the listener and closes the dialog; onCloseAction runs
        // only from the positive button.
        cancelText?.let {
            builder.setNegativeButton(cancelText) { dialog, _ ->
                listener?.negativeButtonClicked()
                dialog.dismiss()
            }
        }
        // With null or empty cancel text, back press and outside taps cannot dismiss the dialog.
        if (cancelText.isNullOrEmpty())
            builder.setCancelable(false)

        builder.setTitle(title)
        dialog = builder.create()
        // onStartAction runs after the dialog is built but before it is shown.
        onStartAction?.get()
        dialog?.show()
    }

    private fun dismissAlertDialog() {
        dialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is set up first so the update observers and subscriptions that follow can
        // use it.
        initializeViewModel()
        initCommonUpdates()
        setSubscriptions(savedInstanceState)
    }

    protected abstract fun initializeViewModel()

    protected abstract fun initCommonUpdates()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptions = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unSubscribeIfNotNull()
        alertDisposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Closes the alert when the fragment stops, so a dialog never stays up after the fragment
        // leaves the screen.
        dismissAlertDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view as ViewGroup
        alertDisposable?.dispose()
        alertDisposable = RxBus.instance.events
            .filter { it is ShowFragmentAlert }
            .map { it as ShowFragmentAlert }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { alert ->
                alertUser(alert.data, alert.onStartAction, alert.onCloseAction)
            }
    }
}
