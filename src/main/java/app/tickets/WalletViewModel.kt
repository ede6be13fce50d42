/*
 * Runs the wallet screen. It loads active and archived tickets from the ticket repository, maps
 * them to view data using passenger types from the cached app config, and publishes them through
 * LiveData along with per-ticket loading events, alerts and navigation destinations. User actions
 * such as tap, activate, move and retrieve each run an Rx Single that posts loading start and stop
 * for that ticket, swaps the returned ticket into the list, and sends failures to dialogs through
 * handleNoConnection or handleErrorFurther. Work is split between two containers. The inherited
 * subscriptions is cleared before every tab load, while disposables holds the 30-second polling
 * loop that refreshes the list from persistent storage while no load is marked as running.
 */
package app.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.Operator
import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.TicketActivationType
import com.obvovik.core.domain.model.TicketRequestTime
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.purchase.data.provider.PurchasesProvider
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.tickets.data.model.TicketStatusViewData
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.tickets.data.provider.FareProvider
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.tracking.EventHelper
import dialogres.DialogResources
import app.fares.BasketManager
import app.fares.FaresRepository
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import app.tickets.mapping.TicketViewDataMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import app.tickets2.TicketRepository
import walletres.StringRes
import kotlin.Pair
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.text.equals

/**
 * Every Rx chain here switches to scheduler before it touches LiveData. Several subscribers call
 * setValue, which LiveData only allows on the main thread, so scheduler has to deliver there for
 * those paths.
 */
class WalletViewModel(
    private val scheduler: Scheduler,
    private val walletUseCase: TicketRepository,
    private val ticketViewDataMapper: TicketViewDataMapper,
    private val fareUseCase: BasketManager,
    private val ticketUseCase: FaresRepository,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
    private val zoneContract: ZoneContract
) : BaseViewModel() {

    /**
     * These values live in the companion object, so they are shared by every instance. The
     * lastRefreshNanos stamp therefore still applies when a new view model is created in the same
     * process.
     */
    companion object {
        private var lastRefreshNanos = 0L
        private var refreshIntervalSeconds = 10L
        /**
         * Polling timing for refreshIntervalStart: the first tick comes 1 second after start, and
         * later ticks come every 30 seconds.
         */
        private const val pollInitialDelaySeconds: Long = 1L
        private const val pollPeriodSeconds: Long = 30L
        /**
         * Server error codes. They are compared with GenericException.localizedMessage in
         * moveTicket, errorTitleResId and errorMessageResId.
         */
        private const val ERROR_ONLY_NOT_ACTIVATED = "ONLY_NOT_ACTIVATED_TICKET_CAN_BE_ACTIVATED"
        private const val ERROR_INVALID_MOVE_CODE = "INVALID_MOVE_TICKET_CODE"

        /**
         * moveTicket compares errors against this code to call onCodeError instead of showing a
         * general dialog.
         */
        fun getInvalidMoveCode() = ERROR_INVALID_MOVE_CODE
        private const val ERROR_INVALID_MOVE_REQUEST = "INVALID_MOVE_TICKET_REQUEST"
        private const val ERROR_INVALID_ACTIVATION_DAY = "INVALID_ACTIVATION_DAY_OF_WEEK"
        private const val ERROR_OFTEN_MOVE_REQUEST = "OFTEN_REQUEST_FOR_MOVE_TICKET"
        private const val ERROR_CANT_MOVE = "CANT_MOVE_TICKET"

        // Combines the loaded tickets with the cached app config and maps them using its passenger types
        fun <T, P, R> mapWithPassengerTypes(
            getTicketSingle: Single<T>,
            mapper: (T, P) -> R,
            appConfigUseCase: AppConfigUseCase
        ): Single<R> =
            Single.zip(
                getTicketSingle,
                appConfigUseCase.getAppConfig(DataSourceType.CACHE)
            ) { ticket: T, appConfig: AppConfig -> Pair(ticket, appConfig) }
                .map { (ticket, appConfig) -> mapper(ticket, appConfig.passengerTypes as P) }
    }

    /**
     * Holds only the polling timer and the loads each tick starts. Keeping it apart from
     * subscriptions means clearSubscriptions, which runs on every tab load, does not stop polling.
     */
    private val disposables = CompositeDisposable()
    /**
     * Decides which loader refreshCurrentTab and reloadCurrentTab call. It starts on YOUR_TICKETS.
     */
    private var selectedTicketTab: TicketTab = TicketTab.YOUR_TICKETS
    private val ticketsLiveData = MutableLiveData<List<TicketViewData>>()
    private val expiredTicketsLiveData = MutableLiveData<List<TicketViewData>>()
    /**
     * Starts as an empty list. loadPassengerTypes then replaces it on every emission from the
     * basket.
     */
    private val passengerTypesLiveData = MutableLiveData<List<Any>>(listOf())
    /**
     * startVariablePurchase sets this to true once the renewal fare is in the basket, and to false
     * when no renewal fare is found.
     */
    private val progressLiveData = MutableLiveData<Event<Boolean>>()
    private val ticketUpdatedLiveData = MutableLiveData<Event<TicketViewData>>()
    private val helpLiveData = MutableLiveData<String>()
    /**
     * Pairs a ticket id with true when its request is subscribed and with false in doFinally. The
     * UI can then show a spinner per ticket, and the stop signal arrives on both success and
     * error.
     */
    private val ticketLoadingLiveData = MutableLiveData<Event<Pair<String, Boolean>>>()
    private val ticketZoneLiveData = MutableLiveData<Pair<TicketViewData, Zone>>()
    /**
     * Code request timestamps per ticket id. When written through updateCodeRequestTime, each id
     * has at most one entry.
     */
    private var ticketRequestTimes = MutableLiveData<MutableList<TicketRequestTime>>()
    /**
     * Loads help for the wallet screen into helpLiveData when loadHelp is called.
     */
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.WALLET,
        scheduler,
        this,
        helpLiveData,
        appConfigUseCase,
        saveCurrentZoneUseCase
    )
    /**
     * Set to true by reloadTicketsAndOpen and back to false when a load finishes. While it is
     * true, the polling loop skips its refresh.
     */
    private var isLoadingFlag = false

    fun getPassengerTypes(): LiveData<List<Any>> = passengerTypesLiveData

    fun getHelpData(): LiveData<String> = helpLiveData

    fun getTicketLoadingState(): LiveData<Event<Pair<String, Boolean>>> = ticketLoadingLiveData

    /**
     * With no recorded request time, the difference is null and the answer is true. Otherwise
     * DateTimeUtil decides whether the required waiting time has passed since the last request.
     */
    fun canRequestCode(ticketViewData: TicketViewData): Boolean {
        val diffSeconds = dateTimeUtil.diffPassedSecondsFromGivenToNow(lastCodeRequestTime(ticketViewData))
        return diffSeconds?.let {
            dateTimeUtil.isRequiredTimeInSecondsPassed(it)
        } ?: true
    }

    private fun hasUsesLeft(ticket: TicketViewData): Boolean = ticket.uses.isNotEmpty()

    private fun isExpired(activeToMillis: Long): Boolean = dateTimeUtil.isTimeUp(activeToMillis)

    /**
     * If the mapper says the ticket can be activated, a confirmation dialog is shown, and its
     * positive button tracks the event and activates the ticket. Otherwise an information dialog
     * about the activation day appears and nothing is activated. The message uses the expired text
     * when ticketExpiresIn equals "Expired", ignoring case, and otherwise fills the remaining time
     * into the expiry message.
     */
    private fun startActivation(ticket: TicketViewData) {
        if (ticketViewDataMapper.isActivatable(ticket)) {
            val message =
                if (ticket.ticketExpiresIn.equals("Expired", true)) resourceUtil.getString(StringRes.ticketExpiredMessage)
                else resourceUtil.getString(StringRes.ticketExpiresInMessage, ticket.ticketExpiresIn)

            userAlert.setValue(
                Event(
                    AlertDialogViewData(
                        message = message,
                        dialogDismissedListener = object : DialogDismissedListener {
                            override fun checkboxChecked(isChecked: Boolean) {}

                            override fun dialogDismissed() {}

                            override fun negativeButtonClicked() {}

                            // This is the only route from the confirmation dialog to the network
                            // activation call. Cancel and dismiss do nothing.
                            override fun positiveButtonClicked() {
                                EventHelper.activateTicket("${ticket.name} ${ticket.regionZone}")
                                activateSelectedTicket(ticket)
                            }
                        },
                        titleAsResource = StringRes.activationTitle,
                        okButtonAsResource = StringRes.activationPositiveButton,
                        cancelButtonAsResource = StringRes.activationNegativeButton
                    )
                )
            )
        } else {
            // No listener is attached, so closing this dialog starts no action.
            userAlert.setValue(
                Event(
                    AlertDialogViewData(
                        messageAsResource = StringRes.activationDayMessage,
                        titleAsResource = StringRes.activationTitle,
                        okButtonAsResource = StringRes.okButton,
                    )
                )
            )
        }
    }

    /**
     * Activates the ticket on the server and marks it as loading for the whole call. The activated
     * ticket replaces the old entry in the list, then its QR screen is opened. Failures go to
     * handleNoConnection.
     */
    private fun activateSelectedTicket(selectedTicket: TicketViewData) {
        mapWithPassengerTypes(
            walletUseCase.activateTicket(selectedTicket.id),
            ticketViewDataMapper::toViewData,
            appConfigUseCase
        )
            .doOnSubscribe { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, true))) }
            .doFinally { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, false))) }
            .observeOn(scheduler)
            .subscribe({ ticket ->
                replaceTicket(ticket)
                // Passes the freshly activated ticket, so openActivatedTicket compares its cached
                // copy with the activated status.
                openActivatedTicket(ticket)
            }, { error -> handleNoConnection(error) })
            .addTo(subscriptions)
    }

    /**
     * Reads the ticket again from the cache and opens the QR screen only when the cached status
     * matches the status of the ticket passed in. On a mismatch nothing happens. If the cache read
     * fails, the QR screen opens with the retry flag and the passed ticket instead.
     */
    private fun openActivatedTicket(selectedTicket: TicketViewData) {
        mapWithPassengerTypes(
            walletUseCase.getTicketDetails(selectedTicket.id, DataSourceType.CACHE),
            ticketViewDataMapper::toViewData,
            appConfigUseCase
        )
            .observeOn(scheduler)
            .subscribe({ ticket ->
                if (ticket.status == selectedTicket.status) {
                    navigateToQr(ticket)
                }
            }, { navigateToQrRetry(selectedTicket) })
            .addTo(subscriptions)
    }

    /**
     * Marks loading so polling stays quiet, fetches the full list from the network and publishes
     * it. The click is then replayed on the fresh copy of the ticket. If the ticket is no longer
     * in the list, only the list update happens.
     */
    private fun reloadTicketsAndOpen(ticketViewData: TicketViewData) {
        isLoadingFlag = true
        mapWithPassengerTypes(
            walletUseCase.getTickets(DataSourceType.NETWORK),
            ticketViewDataMapper::toViewDataList,
            appConfigUseCase
        )
            .observeOn(scheduler)
            .subscribe({ tickets ->
                ticketsLiveData.setValue(tickets)
                setLoading(false)
                // onTicketClicked sees the refreshed status, so an expired ticket with uses left
                // is handled according to the server's current view.
                tickets.firstOrNull { it.id == ticketViewData.id }?.let { onTicketClicked(it) }
            }, { error ->
                setLoading(false)
                handleError(error)
            })
            .addTo(subscriptions)
    }

    /**
     * Appends an entry stamped with the current time. Writing the list back through value notifies
     * observers, even when it is the same list instance.
     */
    private fun addCodeRequestTime(ticketId: String) {
        val list = ticketRequestTimes.value ?: mutableListOf()
        list.add(TicketRequestTime(ticketId, dateTimeUtil.nowOffsetDateTime()))
        ticketRequestTimes.value = list
    }

    /**
     * Returns the first entry for the ticket, or null when none is recorded. Null lets
     * canRequestCode allow a request and makes secondsUntilCodeRequest return 0.
     */
    private fun lastCodeRequestTime(ticket: TicketViewData) =
        ticketRequestTimes.value?.firstOrNull { it.id == ticket.id }?.lastCodeRequestTime

    /**
     * Posts the changed ticket as an event, then publishes a copy of the list with the entry of
     * the same id replaced in place, so order is kept. A ticket with that id must already be in
     * the list, because indexOfFirst yields -1 otherwise.
     */
    private fun replaceTicket(ticket: TicketViewData) {
        ticketUpdatedLiveData.postValue(Event(ticket))
        val updatedList = ticketsLiveData.value ?: emptyList()
        val list = updatedList.toMutableList()
        val existingIndex = updatedList.indexOfFirst { it.id == ticket.id }
        list[existingIndex] = ticket
        // postValue is used, so this can be reached from any thread. The new list appears on the
        // main thread later, not right away.
        ticketsLiveData.postValue(list)
    }

    /**
     * Fetches the renewal fare for the ticket and adds one of it (Operator.PLUS) to the basket
     * under the ticket's zone code. On success it starts observing basket passenger types and
     * signals progress true. A NotFoundException signals progress false, and any other error goes
     * to handleError.
     */
    private fun startVariablePurchase(selectedTicket: TicketViewData) {
        ticketUseCase.getRenewalFare(selectedTicket)
            .flatMapCompletable { fare ->
                fareUseCase.updateFareInBasket(fare, Operator.PLUS, selectedTicket.zoneCode)
            }
            .observeOn(scheduler)
            .subscribe({
                loadPassengerTypes()
                progressLiveData.postValue(Event(true))
            }, { error ->
                if (error is NotFoundException) {
                    progressLiveData.postValue(Event(false))
                } else handleError(error)
            })
            .addTo(subscriptions)
    }

    /**
     * Rebuilds the list without any entry for this id and publishes it with setValue, so it must
     * run on the main thread.
     */
    private fun removeCodeRequestTime(ticketId: String) {
        val oldList = ticketRequestTimes.value ?: emptyList()
        val newList = mutableListOf<TicketRequestTime>()
        oldList.forEach {
            if (it.id != ticketId) {
                newList.add(it)
            }
        }
        ticketRequestTimes.setValue(newList.toMutableList())
    }

    /**
     * Opens the ticket order screen prefilled with the ticket's passenger type, region and zone,
     * so a FIXED ticket can be bought again.
     */
    private fun navigateToOrderTickets(ticket: TicketViewData) {
        destination.setValue(createDestination {
            intentTo(Activities.OrderTicketsActivity).apply {
                action = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKET"
                putExtra("passenger-type", ticket.passengerType)
                putExtra("region_name", ticket.regionName)
                putExtra("zone_name", ticket.zoneName)
                putExtra("region_id", ticket.regionId)
                putExtra("zone_code", ticket.zoneCode)
            }
        })
    }

    /**
     * Only NotActivated and Activated tickets react to a click. Every other status just logs.
     */
    private fun onTicketClicked(ticket: TicketViewData) {
        when (ticket.status) {
            TicketStatusViewData.NotActivated -> startActivation(ticket)
            TicketStatusViewData.Activated -> openActivatedTicket(ticket)
            else -> Timber.d("ticketClickCallback: no action")
        }
    }

    /**
     * Same QR destination as navigateToQr, plus the is-retry extra. It is used when the cached
     * ticket could not be read.
     */
    private fun navigateToQrRetry(ticket: TicketViewData) {
        destination.postValue(createDestination {
            intentTo(Activities.TicketQrActivity)
                .putExtra("ticket-obj", ticket)
                .putExtra("is-retry", true)
        })
    }

    private fun navigateToQr(ticket: TicketViewData) {
        destination.postValue(createDestination {
            intentTo(Activities.TicketQrActivity).putExtra("ticket-obj", ticket)
        })
    }

    //Live data Getters and Setters
    fun getExpiredTicketsLiveData(): LiveData<List<TicketViewData>> = expiredTicketsLiveData
    fun setSelectedTab(selectedTicketTab: TicketTab) {
        this.selectedTicketTab = selectedTicketTab
    }

    fun getSelectedTab(): TicketTab = selectedTicketTab
    fun getTicketZone(): LiveData<Pair<TicketViewData, Zone>> = ticketZoneLiveData
    fun getTicketsLiveData(): LiveData<List<TicketViewData>> = ticketsLiveData
    /**
     * Exposes the polling container, so the inner loads of each polling tick can be added to it
     * from inside the interval subscriber.
     */
    fun getDisposables(): CompositeDisposable = disposables
    fun getProgressState(): LiveData<Event<Boolean>> = progressLiveData
    fun setLoading(value: Boolean) {
        isLoadingFlag = value
    }

    fun isLoading(): Boolean = isLoadingFlag
    /**
     * FIXED tickets go to the order screen. VARIABLE tickets add their renewal fare to the basket.
     * Any other activation type does nothing.
     */
    fun activateTicket(ticket: TicketViewData) {
        when (ticket.activationType) {
            TicketActivationType.FIXED -> navigateToOrderTickets(ticket)
            TicketActivationType.VARIABLE -> startVariablePurchase(ticket)
            else -> {//No action}
            }
        }
    }

    /**
     * Ignores the tap if no list is loaded yet or the ticket is not in it. A ticket that still has
     * uses but whose activeTo time has passed is first reloaded from the network. Every other
     * ticket is handled directly with its current list copy.
     */
    fun onTicketTapped(ticketViewData: TicketViewData) {
        val currentTickets = ticketsLiveData.value ?: return
        val selectedTicket = currentTickets.find { ticket -> ticket.id == ticketViewData.id } ?: return
        if (hasUsesLeft(selectedTicket) && isExpired(selectedTicket.activeTo)) {
            reloadTicketsAndOpen(ticketViewData)
        } else {
            onTicketClicked(selectedTicket)
        }
    }

    /**
     * Removing before adding keeps one entry per id. Without the removal, lastCodeRequestTime
     * would keep returning the oldest time, because it takes the first match.
     */
    fun updateCodeRequestTime(ticketId: String) {
        removeCodeRequestTime(ticketId)
        addCodeRequestTime(ticketId)
    }

    /**
     * Sends the move code for a ticket that is in the current list and replaces it with the
     * server's result on success. A GenericException carrying INVALID_MOVE_TICKET_CODE calls
     * onCodeError so the caller can react to a wrong code. Everything else goes through
     * handleNoConnection.
     */
    fun moveTicket(
        ticketViewData: TicketViewData,
        code: String,
        onMoveSuccess: () -> Unit, onCodeError: () -> Unit
    ) {
        val currentTickets = ticketsLiveData.value ?: return
        val selectedTicket = currentTickets.find { ticket -> ticket.id == ticketViewData.id } ?: return
        mapWithPassengerTypes(
            walletUseCase.moveTicket(selectedTicket.id, code),
            ticketViewDataMapper::toViewData,
            appConfigUseCase
        )
            .doOnSubscribe { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, true))) }
            .doFinally { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, false))) }
            .observeOn(scheduler)
            .subscribe({
                replaceTicket(it)
                onMoveSuccess.invoke()
            }, { error ->
                if (error is GenericException && error.localizedMessage == getInvalidMoveCode()) {
                    onCodeError.invoke()
                } else handleNoConnection(error)
            })
            .addTo(subscriptions)
    }

    /**
     * Looks up the ticket's zone on the network and publishes it paired with the ticket, so the
     * observer knows which ticket the zone belongs to.
     */
    fun getZoneOf(ticketViewData: TicketViewData) {
        zoneContract.getZone(ticketViewData.zoneCode, DataSourceType.NETWORK)
            .observeOn(scheduler)
            .subscribe({ zone -> ticketZoneLiveData.postValue(Pair(ticketViewData, zone)) }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Shows how many seconds remain before another code may be requested, formatted into the wait
     * message.
     */
    fun showRequestTimeAlert(ticketViewData: TicketViewData) {
        val diffSeconds = secondsUntilCodeRequest(ticketViewData)
        userAlert.setValue(
            Event(
                AlertDialogViewData(
                    message = resourceUtil.getString(
                        StringRes.codeRequestWaitMessage,
                        diffSeconds.toString()
                    ),
                    titleAsResource = StringRes.oftenMoveRequestTitle,
                    okButtonAsResource = StringRes.okButton
                )
            )
        )
    }

    /**
     * Returns the absolute distance between the required waiting time and the seconds passed. With
     * required time R and 20 seconds passed, the result is R − 20. Once R + 5 seconds have passed,
     * abs turns −5 into 5. With no recorded request, the result is 0.
     */
    private fun secondsUntilCodeRequest(ticket: TicketViewData): Long {
        val passedSeconds = dateTimeUtil.diffPassedSecondsFromGivenToNow(lastCodeRequestTime(ticket))
        return passedSeconds?.let { abs(DateTimeUtil.REQUEST_REQUIRED_TIME_IN_SCEONDS - it) } ?: 0L
    }

    /**
     * Clears earlier subscriptions so an older load cannot overwrite this one. Paging asks the
     * network for the page after the last loaded createdAt. A load right after payment goes to the
     * network once. Otherwise the list comes from persistent storage, and a background network
     * refresh starts at most once per refreshIntervalSeconds (10 s), measured with nanoTime. For
     * example, calls 4 seconds apart start only one refresh. That refresh's result is only used to
     * stamp lastRefreshNanos.
     */
    fun loadYourTickets(isLoadMore: Boolean) {
        clearSubscriptions()

        val single = if (isLoadMore) {
            walletUseCase.getTicketsPage(DataSourceType.NETWORK, formatLatestCreatedAt(ticketsLiveData))
        } else {
            if (PurchasesProvider.isAfterPaymentEvent) {
                val network = walletUseCase.getTickets(DataSourceType.NETWORK)
                // The flag is reset before the Single is subscribed. Only the first plain load
                // after a payment goes to the network; later loads return to persistent storage.
                PurchasesProvider.isAfterPaymentEvent = false
                network
            } else {

                val persistence = walletUseCase.getTickets(DataSourceType.PERSISTENT)
                val nanoSecondsPassed = System.nanoTime() - lastRefreshNanos
                if (nanoSecondsPassed >= TimeUnit.NANOSECONDS.convert(refreshIntervalSeconds, TimeUnit.SECONDS)) {
                    // Stamping before the request stops another call within the interval from
                    // starting a second refresh. The stamp is set again when the refresh succeeds.
                    lastRefreshNanos = System.nanoTime()
                    walletUseCase.getTickets(DataSourceType.NETWORK)
                        .subscribe({ lastRefreshNanos = System.nanoTime() }, { err -> Timber.e(err) })
                        .addTo(subscriptions)
                }
                persistence
            }
        }

        mapWithPassengerTypes(single, ticketViewDataMapper::toViewDataList, appConfigUseCase)
            .observeOn(scheduler)
            .subscribe({
                // Paging appends new tickets to the existing list. A plain load replaces it.
                if (isLoadMore) ticketsLiveData.setValue(mergeTickets(it, ticketsLiveData))
                else ticketsLiveData.setValue(it)
                setLoading(false)
            }, { error ->
                setLoading(false)
                handleError(error)
            })
            .addTo(subscriptions)
    }

    /**
     * Archived tickets always come from the network. Paging derives its cursor from the last
     * loaded archived ticket and merges the result. A plain load sends an empty cursor and
     * replaces the list.
     */
    fun loadExpiredTickets(isLoadMore: Boolean) {
        clearSubscriptions()
        mapWithPassengerTypes(
            walletUseCase.getArchivedTickets(
                DataSourceType.NETWORK,
                if (isLoadMore) formatLatestCreatedAt(expiredTicketsLiveData) else ""
            ),
            ticketViewDataMapper::toViewDataList,
            appConfigUseCase
        )
            .observeOn(scheduler)
            .subscribe({
                if (isLoadMore) expiredTicketsLiveData.setValue(
                    mergeTickets(
                        it,
                        expiredTicketsLiveData
                    )
                )
                else expiredTicketsLiveData.setValue(it)
                setLoading(false)
            }, { error ->
                setLoading(false)
                handleError(error)
            }).addTo(subscriptions)
    }

    /**
     * Removes a ticket that is in the current list from the device on the server. The ticket
     * returned goes back into the list through replaceTicket, with per-ticket loading events
     * around the call.
     */
    fun retrieveTicket(
        ticketViewData: TicketViewData,
        onRetrieveSuccess: Unit,
    ) {
        val currentTickets = ticketsLiveData.value ?: return
        val selectedTicket = currentTickets.find { ticket -> ticket.id == ticketViewData.id } ?: return
        mapWithPassengerTypes(
            walletUseCase.removeTicketFromDevice(selectedTicket.id),
            ticketViewDataMapper::toViewData,
            appConfigUseCase
        )
            .doOnSubscribe { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, true))) }
            .doFinally { ticketLoadingLiveData.postValue(Event(Pair(selectedTicket.id, false))) }
            .observeOn(scheduler)
            .subscribe({
                replaceTicket(it)
            }, { error -> handleNoConnection(error) })
            .addTo(subscriptions)
    }

    /**
     * Reloads the first page of the selected tab, replacing its list.
     */
    fun refreshCurrentTab() {
        when (selectedTicketTab) {
            TicketTab.YOUR_TICKETS -> loadYourTickets(false)
            TicketTab.EXPIRED_TICKETS -> loadExpiredTickets(false)
        }
    }

    /**
     * Loads the next page of the selected tab and merges it into the existing list.
     */
    fun reloadCurrentTab() {
        when (selectedTicketTab) {
            TicketTab.YOUR_TICKETS -> loadYourTickets(true)
            TicketTab.EXPIRED_TICKETS -> loadExpiredTickets(true)
        }
    }

    /**
     * Reads the saved current zone and navigates from it. Errors go to handleError.
     */
    fun checkCurrentZone() {
        saveCurrentZoneUseCase.getCurrentZone()
            .subscribeOn(scheduler)
            .subscribe({ it.navigateToTarget() }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * With no saved zone, opens the main screen on the catalog. With a zone, opens ticket ordering
     * for that zone.
     */
    private fun Option<Zone>.navigateToTarget() {
        val option = this
        destination.setValue(createDestination {
            when (option) {
                is None -> intentTo(
                    Activities.MainActivity,
                    Activities.MainActivity.createUri("CATALOG")
                )
                is Some -> Activities.OrderTicketsActivity.intentTicketsForZone(option.t, true)
            }
        })
    }

    /**
     * Keeps observing the basket. Each emission replaces passengerTypesLiveData until
     * subscriptions is cleared.
     */
    fun loadPassengerTypes() {
        fareUseCase.observeFaresInBasket()
            .observeOn(scheduler)
            .subscribe({ passengerTypesLiveData.postValue(it) }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * clear disposes every chain in subscriptions but keeps the container usable for later loads.
     * The polling in disposables is not affected.
     */
    fun clearSubscriptions() {
        subscriptions.clear()
    }

    /**
     * Stops polling and the loads its ticks started.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    fun loadHelp() = helpDelegate.loadHelpData()

    fun openJalviTor() = navigateToJalviTor()

    private fun navigateToJalviTor() {
        destination.setValue(createDestination {
            intentTo(Activities.JalviTorActivity)
        })
    }

    /**
     * Uses the createdAt of the last loaded ticket as the paging cursor. The list must hold at
     * least one ticket with a createdAt that parses, or the non-null assertions throw.
     */
    private fun formatLatestCreatedAt(list: MutableLiveData<List<TicketViewData>>): String {
        val last = list.value?.lastOrNull()?.createdAt
        val lastDateTime = dateTimeUtil.parseDateWithoutOffset(last!!)!!
        lastDateTime.plusMinutes(1)
        return dateTimeUtil.formatDatePlusTime(lastDateTime)
    }

    /**
     * Keeps the existing tickets in order and appends incoming ones not already present by equals.
     * For example, existing [A, B] and page [B, C] give [A, B, C]. The incoming list must be an
     * ArrayList at runtime, or the cast throws.
     */
    private fun mergeTickets(
        list: List<TicketViewData>,
        liveData: MutableLiveData<List<TicketViewData>>
    ): ArrayList<TicketViewData> {
        val merged = ArrayList<TicketViewData>()
        liveData.value?.let { merged.addAll(it) }

        (list as ArrayList<TicketViewData>).forEach { ticket ->
            if (!merged.contains(ticket)) {
                merged.add(ticket)
            }
        }

        return merged
    }

    /**
     * Each tick reads tickets from persistent storage unless a load is marked as running, and
     * checks the flag again when the result arrives. The list is replaced only when one is loaded
     * and the counts match. Stored changes to existing tickets show up this way, while added or
     * removed tickets wait for a loader.
     */
    fun refreshIntervalStart() {
        Observable.interval(pollInitialDelaySeconds, pollPeriodSeconds, TimeUnit.SECONDS)
            .subscribe {
                if (!isLoading()) {
                    mapWithPassengerTypes(
                        walletUseCase.getTickets(DataSourceType.PERSISTENT),
                        ticketViewDataMapper::toViewDataList,
                        appConfigUseCase
                    )
                        .observeOn(scheduler)
                        .subscribe({ tickets ->
                            if (!isLoading()) {
                                val currentTickets = ticketsLiveData.value
                                if (currentTickets != null && currentTickets.size == tickets.size) {
                                    Timber.d("WalletViewModel refresh views")
                                    ticketsLiveData.setValue(tickets)
                                }
                            }
                        }, { error -> handleError(error) })
                        .addTo(getDisposables())
                }
            }
            .addTo(disposables)
    }

    /**
     * Handles only GenericException. The basket-full message gets its own dialog. Other messages
     * are mapped as server codes to a title and message, and a dialog appears only for a known
     * code, since unknown codes map to 0.
     */
    override fun handleErrorFurther(throwable: Throwable) {
        if (throwable is GenericException) {
            if (throwable.message == FareProvider.BASKET_IS_FULL_ERROR_MESSAGE) {
                userAlert.setValue(
                    Event(
                        AlertDialogViewData(
                            messageAsResource = DialogResources.basketFullMessage,
                            titleAsResource = DialogResources.basketFullTitle,
                            okButtonAsResource = DialogResources.basketFullButton
                        )
                    )
                )
            } else {
                throwable.run {
                    val errorTitle = errorTitleResId(localizedMessage)
                    val errorMessage = errorMessageResId(localizedMessage)
                    if (errorTitle > 0) {
                        val dialogData = AlertDialogViewData(
                            messageAsResource = errorMessage,
                            titleAsResource = errorTitle,
                            okButtonAsResource = StringRes.okButton
                        )
                        userAlert.setValue(Event(dialogData))
                    }
                }
            }
        }
    }

    /**
     * Title for each known code. Returns 0 for anything else, including null, and 0 means no
     * dialog is shown.
     */
    private fun errorTitleResId(errorCode: String?): Int = when (errorCode) {
        ERROR_ONLY_NOT_ACTIVATED -> StringRes.onlyNotActivatedTitle
        // A wrong move code and a refused move share one title but have different messages.
        ERROR_INVALID_MOVE_CODE, ERROR_CANT_MOVE -> StringRes.moveTicketErrorTitle
        ERROR_INVALID_ACTIVATION_DAY -> StringRes.activationTitle
        ERROR_OFTEN_MOVE_REQUEST -> StringRes.oftenMoveRequestTitle
        else -> 0
    }

    /**
     * Message for each known code, using the same codes as errorTitleResId.
     */
    private fun errorMessageResId(errorCode: String?): Int = when (errorCode) {
        ERROR_ONLY_NOT_ACTIVATED -> StringRes.onlyNotActivatedMessage
        ERROR_INVALID_MOVE_CODE -> StringRes.invalidMoveCodeMessage
        ERROR_CANT_MOVE -> StringRes.cantMoveTicketMessage
        ERROR_INVALID_ACTIVATION_DAY -> StringRes.activationDayMessage
        ERROR_OFTEN_MOVE_REQUEST -> StringRes.oftenMoveRequestMessage
        else -> 0
    }

    /**
     * A NoServerConnectionException gets the no-connection dialog, posted so callers on any thread
     * can use it. Every other error falls back to handleError.
     */
    private fun handleNoConnection(error: Throwable) {
        if (error is NoServerConnectionException) {
            val dialogErrorData = AlertDialogViewData(
                messageAsResource = StringRes.noConnectionMessage,
                titleAsResource = StringRes.noConnectionTitle,
                okButtonAsResource = StringRes.noConnectionButton
            )
            userAlert.postValue(Event(dialogErrorData))
        } else {
            handleError(error)
        }
    }

}
