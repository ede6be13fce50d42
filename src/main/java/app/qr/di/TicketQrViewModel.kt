/*
 * Drives the ticket QR screen. loadTicket reads ticket details from the cache, retries failures
 * after a two-second delay, and passes the ticket's QR data to showQrCode. showQrCode refreshes
 * the client key when needed, then generates the QR string and publishes it through qrString.
 * startCountdown separately publishes the remaining time every second. Each Rx subscription goes
 * into the inherited subscriptions container, and the activity is passed into each call rather
 * than kept in a field.
 */
package app.qr.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tickets.WalletViewModel
import app.tickets.mapping.TicketViewDataMapper
import app.tickets2.TicketRepository
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.QrData
import com.obvovik.core.qr.domain.usecase.QrUseCase
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeLeft
import com.obvovik.wallet.qr.TicketQrActivity
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TicketQrViewModel(
    private val scheduler: Scheduler,
    private val qrUseCase: QrUseCase,
    private val dateTimeUtil: DateTimeUtil,
    private val walletUseCase: TicketRepository,
    private val ticketViewDataMapper: TicketViewDataMapper,
    private val appConfigUseCase: AppConfigUseCase,
) : BaseViewModel() {

    companion object;

    private val timeLeftData = MutableLiveData<TimeLeft>()
    private val qrStringData = MutableLiveData<String>()

    val qrString: LiveData<String>
        get() = qrStringData

    val timeLeft: LiveData<TimeLeft>
        get() = timeLeftData

    /**
     * Errors are reported through the activity here, while generateQrString sends its failures to
     * the inherited handleError.
     */
    private fun showError(activity: TicketQrActivity, error: Throwable) {
        activity.handleError(error)
    }

    private fun generateQrString(qrData: QrData) {
        val disposable = qrUseCase.generateQrString(qrData)
            .observeOn(scheduler)
            .subscribe({ qrStringData.postValue(it) }, ::handleError)
        disposable.addTo(subscriptions)
    }

    private fun hideProgress(activity: TicketQrActivity) {
        // A failure while hiding the content is only logged, so the QR display or error report
        // that follows still runs.
        try {
            activity.hideQrContent()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    // Waits two seconds, then retries while attempts remain; otherwise hides the progress and reports the error.
    private fun retryOrShowError(id: String, activity: TicketQrActivity, retryCount: Int, error: Throwable) {
        Observable.timer(2L, TimeUnit.SECONDS)
            .observeOn(scheduler)
            .subscribe {
                // With retryCount 2, the ticket is tried three times, with 2, 1 and 0 attempts
                // remaining, and only the third failure is shown.
                if (retryCount > 0) {
                    loadTicket(id, activity, retryCount - 1)
                } else {
                    hideProgress(activity)
                    showError(activity, error)
                }
            }
            .addTo(subscriptions)
    }

    /**
     * Ticket details are mapped to view data with passenger types before use, and retryCount is
     * the number of extra attempts allowed after this one.
     */
    fun loadTicket(id: String, activity: TicketQrActivity, retryCount: Int) {
        WalletViewModel.mapWithPassengerTypes(
            walletUseCase.getTicketDetails(id, DataSourceType.CACHE),
            ticketViewDataMapper::toViewData,
            appConfigUseCase
        )
            .observeOn(scheduler)
            .subscribe({
                hideProgress(activity)
                showQrCode(activity, it?.qrData!!)
            }, {
                retryOrShowError(id, activity, retryCount, it!!)
            })
            .addTo(subscriptions)
    }

    // Emits the remaining time every second, starting immediately.
    fun startCountdown(startTime: Long) {
        // Interval emits off the main thread and there is no observeOn here, so the value is
        // posted rather than set.
        val disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .map { dateTimeUtil.getTimeLeft(startTime) }
            .subscribe { timeLeftData.postValue(it) }
        disposable.addTo(subscriptions)
    }

    // Refreshes the client key first when it is no longer valid; the screen is closed if that fails.
    fun showQrCode(activity: TicketQrActivity, qrData: QrData) {
        if (qrUseCase.isClientKeyValid()) {
            generateQrString(qrData)
        } else {
            // No observeOn is needed before generateQrString, because that method switches to the
            // scheduler itself.
            qrUseCase.refreshClientKeyFromApi()
                .subscribe({ generateQrString(qrData) }, { activity.finish() })
                .addTo(subscriptions)
        }
    }
}
