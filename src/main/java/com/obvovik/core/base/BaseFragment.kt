/*
 * Base for view-binding fragments that inflates the binding once and reuses the same root view
 * whenever the fragment's view is recreated. View-model setup, common updates and subscriptions
 * run only on the first pass. Navigation Destinations go from a LiveData to startActivity. Alerts
 * come from a LiveData and from the RxBus ShowFragmentAlert stream, and both feed alertUser, which
 * resolves the texts and passes them to showAlert to build a themed AlertDialog. The bus
 * subscription starts in onViewCreated, is disposed with any open dialog in onStop, and is renewed
 * in onStart.
 */
package com.obvovik.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.obvovik.core.AppResourceIds
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.dialog.model.UserAlertViewData
import com.obvovik.core.common.listener.Destination
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.util.bus.RxBus
import com.obvovik.core.util.bus.ShowFragmentAlert
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.unSubscribeIfNotNull
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.function.Supplier

abstract class BaseFragment<VB : ViewBinding>: Fragment(), BaseErrorHandler {
    companion object {
        const val NAVIGATION_MESSAGE: String = "NAVIGATION_MESSAGE"
        /**
         * Tag value put on baseView to mark that setup has already run for this fragment instance.
         */
        private const val INITIALIZED = "INITIALIZED"
    }

    /**
     * Holds at most one dialog; showAlert dismisses the previous one before replacing it.
     */
    private var dialog: AlertDialog? = null
    private var rootView: ViewGroup? = null

    private var _binding: VB? = null

    private var alertDisposable: Disposable? = null

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    protected val binding: VB get() = _binding!!
    protected lateinit var baseView: View
    protected lateinit var subscriptions: CompositeDisposable

    abstract fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): VB
    open fun onViewInflated(view: View) {}
    protected abstract fun initializeViewModel()
    protected abstract fun setSubscriptions(savedInstanceState: Bundle?)
    protected abstract fun initCommonUpdates()
    abstract fun screenName(): String

    /**
     * Becomes true only after onCreateView has returned an already inflated view a second time.
     */
    protected fun isBaseViewInitialized(): Boolean {
        return baseView.tag == INITIALIZED
    }

    protected fun initCommonUpdates(navigationUpdates:  LiveData<Destination>, alerts: LiveData<Event<UserAlertViewData>>? = null) {
        // The fragment itself is the lifecycle owner; if the fragment is detached (activity is
        // null), the destination is dropped.
        navigationUpdates.observe(this) { navigation ->
            activity?.let { activity ->
                startActivity(navigation.from(activity))
            }
        }
        observeUserAlerts(alerts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptions = CompositeDisposable()

        // Sends a page view once per fragment creation, while onResume reports the screen on every
        // resume.
        screenName()?.apply {
            EventHelper.pageView(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first call inflates the binding and keeps its root. Later calls on the same
        // instance, such as after returning from the back stack, return that same root instead of
        // inflating again.
        if (!::baseView.isInitialized) {
            _binding = getLayoutId(inflater, container)
            baseView = binding.root
            onViewInflated(baseView)
        } else {
            // The view is reused; the tag keeps setup from running again
            baseView.tag = INITIALIZED
        }
        return baseView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On the first pass the tag is unset, so setup runs; on a reused view onCreateView has
        // just set the tag, so view models and observers are not registered twice.
        if (baseView.tag != INITIALIZED) {
            initializeViewModel()
            initCommonUpdates()
            setSubscriptions(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unSubscribeIfNotNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view as ViewGroup
        subscribeToAlerts()
    }

    override fun onStart() {
        super.onStart()
        // Resubscribes only after onStop disposed the stream; on the first start the subscription
        // from onViewCreated is still live, so a second one is not added.
        if (alertDisposable?.isDisposed == true) {
            subscribeToAlerts()
        }
    }

    private fun subscribeToAlerts() {
        alertDisposable = RxBus.instance.events
            .filter { it is ShowFragmentAlert }
            .map { it as ShowFragmentAlert }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showAlert ->
                alertUser(showAlert.data, showAlert.onStartAction, showAlert.onCloseAction)
            }
    }
    override fun shouldHandleErrorFurther(): Boolean = false

    override fun handleErrorFurther(throwable: Throwable) {
        (activity as? BaseAppCompatActivity<*>)?.let {
            BaseErrorDialog(it).handleError(throwable)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            val screenName = screenName()
            FirebaseAnalytics.getInstance(it).setCurrentScreen(it, screenName, null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here also fires the dialog's dismiss listener, so dialogDismissed is reported
        // when the fragment stops.
        dismissAlertDialog()
        alertDisposable?.dispose()
    }

    fun observeUserAlerts(alerts:  LiveData<Event<UserAlertViewData>>?) {
        alerts?.observe(this, EventObserver {
            // Only AlertDialogViewData is shown; other UserAlertViewData types are ignored.
            when (it) {
                is AlertDialogViewData -> alertUser(it)
            }
        })
    }

    override fun logError(e: Throwable) {
        // Forwards to the default bodies declared in BaseErrorHandler.
        super<BaseErrorHandler>.logError(e)
    }

    override fun handleError(e: Throwable) {
        super<BaseErrorHandler>.handleError(e)
    }

    private fun alertUser(
        data: AlertDialogViewData,
        onStart: Supplier<Unit>? = null,
        onClose: Supplier<Unit>? = null
    ) {
        // Alerts that arrive while the fragment is not added or not visible are dropped, not
        // queued.
        if (isAdded && isVisible) {
            val dm = data

            // A non-empty literal string wins over its resource id; with neither, the text becomes
            // "". For example, an empty message with messageAsResource set shows that resource's
            // string.
            val message = when {
                dm.message.isNotEmpty() ->
                    dm.message
                else -> dm.messageAsResource?.let {
                    resources?.getString(it)
                } ?: ""
            }

            val title = when {
                dm.title.isNotEmpty() ->
                    dm.title
                else -> dm.titleAsResource?.let {
                    resources?.getString(it)
                } ?: ""
            }
            val positiveButton = when {
                dm.okButton.isNotEmpty() ->
                    dm.okButton
                else -> dm.okButtonAsResource?.let {
                    resources?.getString(it)
                } ?: ""
            }
            // Unlike the other texts, this one has no "" fallback: an empty cancelButton with a
            // null resource id stays null, so the dialog has no negative button.
            val negativeButton = when {
                dm.cancelButton.isNotEmpty() ->
                    dm.cancelButton
                else -> dm.cancelButtonAsResource?.let {
                    resources?.getString(it)
                }
            }
            showAlert(
                message,
                title,
                positiveButton,
                negativeButton,
                data.dialogDismissedListener,
                onStart,
                onClose
            )
        }
    }

    private fun showAlert(
        message: String,
        title: String,
        positiveButton: String,
        negativeButton: String?,
        onDismiss: DialogDismissedListener?,
        onStart: Supplier<Unit>? = null,
        onClose: Supplier<Unit>? = null
    ) {
        dismissAlertDialog()
        // The activity is wrapped in the app theme so the dialog is styled the same way whatever
        // theme the host uses.
        val wrappedContext = ContextThemeWrapper(activity, AppResourceIds.style.AppTheme)
        val builder = AlertDialog.Builder(wrappedContext)
            .setMessage(message)
            .setOnDismissListener {
                onDismiss?.dialogDismissed()
            }
            .setPositiveButton(positiveButton) { dialog, _ ->
                onDismiss?.positiveButtonClicked()
                // onClose runs only for the positive button; the negative button and outside
                // dismissal skip it.
                onClose?.get()
                // dismiss then fires the dismiss listener, so a positive click reports
                // positiveButtonClicked and then dialogDismissed.
                dialog.dismiss()
            }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton) { dialog, _ ->
                onDismiss?.negativeButtonClicked()
                dialog.dismiss()
            }
        }

        // Without a usable negative button the user cannot back out with the back key or an
        // outside tap and must press the positive button.
        if (negativeButton == null || negativeButton.isEmpty()) {
            builder.setCancelable(false)
        }

        builder.setTitle(title)
        dialog = builder.create()
        // onStart runs after the dialog is built but before it is shown.
        onStart?.get()
        dialog?.show()
    }

    private fun dismissAlertDialog() {
        dialog?.let {
            // Only a showing dialog is dismissed; the reference is kept and is replaced by the
            // next showAlert.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
