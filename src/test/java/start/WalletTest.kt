/*
 * Drives the app end to end under Robolectric against a local backend, seeding the backend over
 * HTTP and then working the app's own screens. accountWithTickets creates and verifies an account
 * and can buy tickets as a second client would. logIn then goes through onboarding and login to
 * the main screen. walletOf and historyOf open a tab and wait until its data has loaded, and
 * activatedDayTicket combines these to move a ticket to this device and activate it. The class
 * setup runs once and hands the backend a copy of its data in which the week product has zero
 * active minutes.
 */
package start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.CodeEntryBinding
import app.binding.ConstraintTextBinding
import app.binding.TicketDetailBinding
import app.binding.TicketItemBinding
import app.binding.TicketQrBinding
import app.tickets.TicketRetrieveCodeView
import app.databinding.ButtonPanelBinding
import app.databinding.LinearFormBinding
import app.databinding.RecyclerScreenBinding
import android.widget.TextView
import com.obvovik.user.purchasehistoryflow.purchasehistory.ui.PurchaseHistoryFragment
import com.obvovik.user.purchasehistoryflow.purchasedetails.ui.PurchaseDetailsFragment
import com.obvovik.user.purchasehistoryonbus.ui.PurchaseHistoryOnBusFragment
import com.obvovik.user.accountflow.AccountItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.obvovik.R
import com.obvovik.core.common.adapter.DataBoundViewHolder
import com.obvovik.core.purchase.data.provider.PurchasesProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.tickets.data.model.TicketStatusViewData
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.hmac.generateHashWithHmacSHA1
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.wallet.qr.TicketQrActivity
import com.obvovik.wallet.walletflow.WalletFragment
import start.AppDriver.content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.security.MessageDigest
import java.util.Base64

/** The wallet tab, its ticket actions and the QR ticket, with tickets bought as another client would buy them. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : BackendTest() {

    companion object {
        /** The backend with its week ticket running out as it is bought, so the expired tab has one to renew. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            // The data is parsed into memory so one product can be edited; the shared data file on
            // disk stays unchanged.
            val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
            // first() throws if no product has the id WEEK. With activeMinutes at 0, a week ticket
            // bought in a test is already past its active time, so it lists only on the expired
            // tab.
            data["products"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "WEEK" }.addProperty("activeMinutes", 0)
            // The edited copy goes to a temp file that is deleted when the JVM exits.
            val file = File.createTempFile("wallet", ".json").apply { deleteOnExit(); writeText(data.toString()) }
            // The property is set before BackendTest.startBackend is called, so that start can
            // pick up the edited copy instead of the default data.
            System.setProperty("backend.data", file.path)
            BackendTest.startBackend()
        }
    }

    /** A verified account whose [fares] were bought on another device, as that device's client would. */
    private fun accountWithTickets(email: String, vararg fares: String): String? {
        // Registers a separate device with its own client model; its access token authorises the
        // account registration that follows.
        val device = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"other"}""")["accessToken"].asString
        AppDriver.call(backend, "POST", "accounts/register",
            """{"firstName":"Ann","lastName":"Lee","email":"$email","password":"Secret123","phone":"07700900123"}""", device)
        // The first mail in the outbox for this address is the verification mail. Its code is sent
        // on the next line to verify the account.
        val mail = AppDriver.call(backend, "GET", "_stub/outbox?email=$email")["mails"].asJsonArray[0]
        AppDriver.call(backend, "GET", "accounts/verify-email?code=" + mail.asJsonObject["code"].asString)
        // With no fares, the account is left verified but signed in nowhere, and null is returned.
        // The empty-wallet and empty-history tests rely on this.
        if (fares.isEmpty()) return null
        // PKCE pair: login sends the challenge and the token exchange sends the verifier. The
        // backend can then check that SHA-256 of the verifier, base64url-encoded without padding,
        // equals the challenge.
        val verifier = "v".repeat(43)
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val code = AppDriver.call(backend, "POST", "accounts/login", """{"email":"$email","password":"Secret123","codeChallenge":"$challenge"}""", device)["authorizationCode"].asString
        // This user token, not the device token, authorises the ticket orders below and is what
        // the method returns.
        val user = AppDriver.call(backend, "POST", "accounts/token", """{"authorizationCode":"$code","codeVerifier":"$verifier","clientId":"android"}""", device)["accessToken"].asString
        // Each fare becomes its own order of one ticket, placed in argument order, so the last
        // fare is the newest purchase.
        fares.forEach {
            AppDriver.call(backend, "POST", "ticket-orders", """{"paymentClientNonce":"fake-valid-nonce","fulfillment":{"type":"MTicket"},"orderItems":[{"fareId":"$it","count":1}]}""", user)
        }
        return user
    }

    /** Logs in through onboarding; returns the main screen. */
    private fun logIn(email: String): MainActivity {
        // The launched activity forwards to onboarding; its left button opens the login screen
        // followed next.
        val onboarding = AppDriver.follow(AppDriver.launch())
        ButtonPanelBinding.bind(content(onboarding)).leftButton.performClick()
        val login = AppDriver.follow(onboarding) as LoginActivity
        with(LinearFormBinding.bind(content(login))) {
            emailInput.setText(email)
            passwordInput.setText("Secret123")
            primaryButton.performClick()
        }
        // The cast fails if submitting the form did not lead to the main screen.
        return AppDriver.follow(login) as MainActivity
    }

    /**
     * Reads the nav host's current destination; !! throws if no fragment is the primary navigation
     * fragment yet.
     */
    private fun shown(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Logs in and opens the wallet tab once it lists [count] tickets. */
    private fun walletOf(email: String, count: Int): Pair<MainActivity, WalletFragment> {
        val main = logIn(email)
        // The tickets were just bought, as after a payment: the wallet asks the backend, not its stored list.
        PurchasesProvider.isAfterPaymentEvent = true
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.walletFragment
        // Idling the main looper commits the tab's navigation, so the fragment exists before
        // shown() reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val wallet = shown(main) as WalletFragment
        // Waits for both the view model's list and the recycler. Row count is minOf(count, 1): 0
        // tickets gives 0 rows, and 2 tickets still gives exactly 1 row. The failure message
        // prints both counts.
        assertTrue("${tickets(wallet).size} tickets, ${wallet.binding.recyclerView.childCount} rows",
            AppDriver.waitFor { tickets(wallet).size == count && wallet.binding.recyclerView.childCount == minOf(count, 1) })
        return main to wallet
    }

    /**
     * orEmpty makes a list that has not loaded yet read as no tickets.
     */
    private fun tickets(wallet: WalletFragment): List<TicketViewData> = wallet.viewModel.getTicketsLiveData().value.orEmpty()

    /**
     * The caller chooses the binding type. The cast throws if the row at index is not laid out
     * yet, which is why activatedDayTicket waits for the holder before using it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : androidx.databinding.ViewDataBinding> row(list: RecyclerView, index: Int): T =
        (list.findViewHolderForAdapterPosition(index) as DataBoundViewHolder<T>).binding

    /**
     * single() throws unless the wallet lists exactly one ticket.
     */
    private fun status(wallet: WalletFragment) = tickets(wallet).single().status

    /**
     * Waits for an AlertDialog to be showing before pressing it, since the dialog may appear only
     * after an asynchronous step.
     */
    private fun positive() {
        assertTrue(AppDriver.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Takes a day ticket bought on another device to this one (a code by mail) and activates it; returns the QR screen's intent. */
    private fun activatedDayTicket(email: String): Pair<String, Intent> {
        // !! is safe here because a fare is passed, so a user token is always returned.
        val user = accountWithTickets(email, "KEL-CENTRAL~DAY~ADULT")!!
        val (main, wallet) = walletOf(email, 1)
        // A ticket bought on the other device reads as activated elsewhere until it is retrieved.
        assertEquals(TicketStatusViewData.AnotherDeviceActivated, status(wallet))
        // Retrieve: the ticket comes off the other device and a new code is mailed.
        row<TicketDetailBinding>(wallet.binding.recyclerView, 0).closeButton.performClick()
        // The code form lives in the latest dialog's window. The single TicketRetrieveCodeView is
        // found there, and its first child is bound as the form.
        val sheet = CodeEntryBinding.bind(AppDriver.views(ShadowDialog.getLatestDialog().window!!.decorView)
            .filterIsInstance<TicketRetrieveCodeView>().single().getChildAt(0))
        // The first form, with no field, sends the code; the next takes it.
        assertEquals(View.GONE, sheet.inputLayout.visibility)
        // The same button first sends the code and then, with its label changed, submits one.
        assertEquals("Send code", sheet.submitButton.text.toString())
        sheet.submitButton.performClick()
        assertEquals("Submit", sheet.submitButton.text.toString())
        val removed = wallet.getString(R.string.ticket_removed_description)
        // The description switching to the removed text shows the backend has taken the ticket off
        // the other device and mailed a new code.
        assertTrue(AppDriver.waitFor { tickets(wallet).single().description == removed })
        // last() takes the newest mail; the first mail in the outbox is the account verification.
        val code = AppDriver.call(backend, "GET", "_stub/outbox?email=$email")["mails"].asJsonArray.last().asJsonObject["code"].asString
        // An empty code is refused as a code that is not right.
        sheet.submitButton.performClick()
        assertTrue(AppDriver.waitFor { sheet.inputLayout.error == wallet.getString(R.string.invalidCode) })
        sheet.inputField.setText(code)
        sheet.submitButton.performClick()
        // The description leaving the removed text marks the code as accepted.
        assertTrue(AppDriver.waitFor { tickets(wallet).single().description != removed })
        assertEquals(TicketStatusViewData.NotActivated, status(wallet))
        // "Done" reloads the wallet, which lists the ticket once.
        val listed = wallet.viewModel.getTicketsLiveData().value
        sheet.submitButton.performClick()
        assertTrue(AppDriver.waitFor { wallet.viewModel.getTicketsLiveData().value !== listed })
        assertEquals(1, tickets(wallet).size)
        // Activate it, after the confirmation dialog; the QR screen opens on the active ticket.
        AppDriver.waitFor { wallet.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        row<TicketDetailBinding>(wallet.binding.recyclerView, 0).actionButton.performClick()
        // The dialog says once how long the ticket lasts.
        assertTrue(AppDriver.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message must open and close with fixed text and must not also contain "expires in",
        // so the duration is stated once.
        assertTrue(message, message.startsWith("This ticket ") && message.endsWith(" before it expires.") && "expires in" !in message)
        positive()
        // Pressing the positive button starts the QR screen; its intent is returned to the caller
        // along with the user token.
        val qr = AppDriver.nextStarted(main)!!
        assertEquals(TicketStatusViewData.Activated, status(wallet))
        return user to qr
    }

    @Test
    fun `the wallet lists a signed-in user's tickets`() {
        accountWithTickets("two@example.com", "KEL-CENTRAL~DAY~ADULT", "KEL-OUTER~DAY~CHILD")
        val (main, wallet) = walletOf("two@example.com", 2)
        assertEquals(setOf("Day Kelbridge Central", "Day Kelbridge Outer"), tickets(wallet).map { it.name }.toSet())
        assertTrue(tickets(wallet)[0].name in AppDriver.texts(main))
    }

    @Test
    fun `a ticket on another device is retrieved with the mailed code, activated, and opens as a QR ticket`() {
        val (_, qr) = activatedDayTicket("move@example.com")
        // The QR screen gets the ticket as a parcelable extra, already in the activated state.
        assertEquals(TicketQrActivity::class.java.name, qr.component!!.className)
        assertEquals(TicketStatusViewData.Activated, qr.getParcelableExtra<TicketViewData>("ticket-obj")!!.status)
    }

    @Test
    fun `the QR ticket shows a code signed with the client key and the ticket's validity`() {
        val (_, intent) = activatedDayTicket("qr@example.com")
        val ticket = intent.getParcelableExtra<TicketViewData>("ticket-obj")!!
        val qr = AppDriver.start(intent) as TicketQrActivity
        assertTrue(AppDriver.waitFor { qr.viewModel.qrString.value != null })
        // Splitting on "|" gives the seven fields named below, in that order.
        val fields = qr.viewModel.qrString.value!!.split("|")
        val values = ticket.qrData.values
        // passengerId|uniqueTicketId|fareId|activeTo|generatedAt|clientSig|clientKeyVersion
        assertEquals(listOf(values["passengerId"], ticket.id, ticket.fareId, values["activeTo"]), fields.take(4))
        // Signed with the client key the app keeps (from tickets/client-key) over passengerId|generatedAt|uniqueTicketId.
        val key = UserRepository().clientKey!!
        // The signature is recomputed as HMAC-SHA1 over passengerId|generatedAt|ticketId with the
        // stored key. generatedAt comes from field 4, since only the QR string holds it.
        assertEquals(generateHashWithHmacSHA1(listOf(values["passengerId"], fields[4], ticket.id).joinToString("|"), key.value), fields[5])
        assertEquals(key.version, fields[6])
        // That key is the one the backend holds for this device, signed in or not.
        val session = UserRepository().userToken!!.accessToken
        // The key fetched with the session token must equal the one the app stored.
        assertEquals(AppDriver.call(backend, "GET", "tickets/client-key", token = session)["clientKey"].asJsonObject["value"].asString, key.value)
        // The countdown runs to the end of the ticket's active time.
        val end = AppDriver.call(backend, "GET", "tickets/${ticket.id}", token = session)["ticket"].asJsonObject["validity"].asJsonObject["activeTo"].asString
        // Seconds from now until the backend's activeTo for this ticket.
        val left = Duration.between(Instant.now(), OffsetDateTime.parse(end)).seconds
        assertTrue(AppDriver.waitFor { qr.viewModel.timeLeft.value != null })
        // Converts the countdown to seconds; for example, 0 days, 23 h, 59 m, 50 s gives
        // (23·60+59)·60+50 = 86390.
        val shown = qr.viewModel.timeLeft.value!!.run { ((days * 24 + hours) * 60 + minutes) * 60 + seconds }
        // Five seconds of slack covers the time between the view model's reading and this one.
        assertTrue("$shown s shown, $left s left", Math.abs(shown - left) <= 5)
        val binding = TicketQrBinding.bind(content(qr))
        assertTrue(binding.icon.drawable is BitmapDrawable)
        assertEquals(ticket.validity, binding.footer.text.toString())
        // The card's title names the ticket's region and zone, its subtitle the ticket.
        val card = ConstraintTextBinding.bind(binding.qrView.getChildAt(0))
        assertEquals(listOf(ticket.regionZone, ticket.name), listOf(card.titleText.text.toString(), card.subtitleText.text.toString()))
    }

    @Test
    fun `a QR ticket that cannot be loaded is retried, then the error is shown`() {
        val (_, intent) = activatedDayTicket("retry@example.com")
        // An id the backend does not know, so every load of this ticket fails; the is-retry extra
        // is sent with it.
        val gone = intent.getParcelableExtra<TicketViewData>("ticket-obj")!!.copy(id = "tkt-gone")
        val qr = AppDriver.start(Intent(intent).putExtra("ticket-obj", gone).putExtra("is-retry", true)) as TicketQrActivity
        // Ten retries two seconds apart, then the progress is hidden and the error dialog shows.
        assertTrue(AppDriver.waitFor(40000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val binding = TicketQrBinding.bind(content(qr))
        // Progress hidden means alpha 0, not a change in visibility.
        assertEquals(0f, binding.progress.alpha)
        assertEquals(View.GONE, binding.title.visibility)
        assertEquals(null, qr.viewModel.qrString.value)
    }

    @Test
    fun `an expired ticket offers renewal, which opens the buy flow on its fare`() {
        accountWithTickets("renew@example.com", "KEL-CENTRAL~WEEK~ADULT")
        // The week ticket has zero active minutes, so the active list waits for 0 tickets.
        val (main, wallet) = walletOf("renew@example.com", 0)
        // This tab switches the list to expired tickets.
        wallet.binding.deliveryTab.performClick()
        assertTrue(AppDriver.waitFor {
            wallet.viewModel.getExpiredTicketsLiveData().value?.size == 1 && wallet.binding.recyclerView.childCount == 1
        })
        assertEquals(TicketStatusViewData.Expired, wallet.viewModel.getExpiredTicketsLiveData().value!!.single().status)
        // The expired row's action button starts renewal.
        row<TicketItemBinding>(wallet.binding.recyclerView, 0).actionButton.performClick()
        val order = AppDriver.nextStarted(main)!!
        // The buy flow is opened by class name and action string, with the zone and region taken
        // from the expired ticket's fare.
        assertEquals("com.obvovik.tickets.order.ui.OrderTicketsActivity", order.component!!.className)
        assertEquals("com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKET", order.action)
        assertEquals("KEL-CENTRAL", order.getStringExtra("zone_code"))
        assertEquals("KEL", order.getStringExtra("region_id"))
        assertEquals("Kelbridge Central", order.getStringExtra("zone_name"))
    }

    /** Logs in and opens the purchase history as the account tab does (its "my orders" action). */
    private fun historyOf(email: String): Pair<MainActivity, RecyclerScreenBinding> {
        val main = logIn(email)
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.accountFragment
        shadowOf(Looper.getMainLooper()).idle()
        // Navigates through the same action id the account tab's orders entry uses, then idles so
        // the history fragment is attached.
        NavHostFragment.findNavController(shown(main)).navigate(R.id.action_accountFragment_to_my_orders)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PurchaseHistoryFragment::class.java.name, shown(main).javaClass.name)
        return main to RecyclerScreenBinding.bind(shown(main).requireView())
    }

    @Test
    fun `the purchase history lists the account's purchases, newest first, a page at a time`() {
        // Indices 0–9 buy the central adult fare and index 10 the outer child fare. The eleventh,
        // bought last, is the newest and lies beyond a first page of ten.
        accountWithTickets("orders@example.com", *Array(11) { if (it == 10) "KEL-OUTER~DAY~CHILD" else "KEL-CENTRAL~DAY~ADULT" })
        val (_, history) = historyOf("orders@example.com")
        // At least ten rows means the first page has loaded.
        assertTrue(AppDriver.waitFor { (history.listView.adapter?.itemCount ?: 0) >= 10 })
        // The newest purchase (the child's outer zone day ticket) comes first.
        val first = history.listView.findViewHolderForAdapterPosition(0)!!.itemView
        val firstTexts = AppDriver.views(first).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(firstTexts.toString(), "1 x Day Kelbridge Outer" in firstTexts && "£2.60" in firstTexts)
        assertTrue(firstTexts.toString(), firstTexts.any { it.startsWith("Order KB-") })
        // The eleventh comes with the next page, as the list nears its end.
        history.listView.scrollToPosition(history.listView.adapter!!.itemCount - 1)
        assertTrue(AppDriver.waitFor { history.listView.adapter!!.itemCount == 11 })
        // The status text stays hidden while there are purchases.
        assertEquals(View.GONE, history.statusText.visibility)
    }

    @Test
    fun `an empty purchase history shows the empty state and the buy button`() {
        accountWithTickets("none@example.com")
        val (_, history) = historyOf("none@example.com")
        // The title hiding marks the end of loading with no purchases.
        assertTrue(AppDriver.waitFor { history.titleView.visibility == View.GONE })
        assertEquals(View.VISIBLE, history.statusText.visibility)
        assertEquals("You have not bought any tickets yet.", history.statusText.text.toString())
        assertEquals(View.VISIBLE, history.actionButton.visibility)
    }

    @Test
    fun `a signed-in user's empty wallet shows the empty state`() {
        accountWithTickets("empty@example.com")
        val (main, wallet) = walletOf("empty@example.com", 0)
        assertTrue(AppDriver.waitFor { wallet.getString(R.string.wallet_empty) in AppDriver.texts(main) })
        // An empty wallet hides the list altogether and keeps the pay button shown.
        assertEquals(View.GONE, wallet.binding.recyclerView.visibility)
        assertTrue(wallet.binding.payButton.isShown)
    }

    @Test
    fun `a purchase opens its details with its tickets, total and card, and saves its receipt`() {
        val user = accountWithTickets("details@example.com", "KEL-CENTRAL~DAY~ADULT")
        // The first purchase is read straight from the backend with the user token (null body) to
        // check what the screen shows.
        val bought = AppDriver.call(backend, "GET", "purchases", null, user)["purchases"].asJsonArray[0].asJsonObject
        val (main, history) = historyOf("details@example.com")
        assertTrue(AppDriver.waitFor { history.listView.findViewHolderForAdapterPosition(0) != null })
        history.listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppDriver.waitFor { shown(main) is PurchaseDetailsFragment })
        val details = shown(main) as PurchaseDetailsFragment
        assertTrue(AppDriver.waitFor { details.viewModel.purchaseDetails.value != null })
        // Formats the amount with two decimals; 5.2 becomes "£5.20".
        val total = "£%.2f".format(bought["amount"].asJsonObject["value"].asDouble)
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order " + bought["publicOrderId"].asString,
            "1x Day Kelbridge Central - $total", main.getString(R.string.status_activated), "Card ending in 1111", main.getString(R.string.m_ticket))))
        // The hint saves the purchase's PDF (documents/purchases/{id}) to the download folder.
        details.requireView().findViewById<TextView>(R.id.bte_qr_comment)!!.performClick()
        assertTrue(AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.download_success) })
        // The success event carries the saved file.
        val file = details.viewModel.successToastEvent.value!!.peek()
        assertEquals(bought["orderId"].asString + ".pdf", file.name)
        // ISO-8859-1 maps each byte to one character, so the PDF header reads back as written.
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun `the account tab's address row opens the on-bus purchase help`() {
        accountWithTickets("bus@example.com")
        val main = logIn("bus@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.accountFragment
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = shown(main).requireView().findViewById<RecyclerView>(R.id.customRecyclerView)!!
        val label = main.getString(AccountItem.AddressItem.getLabelRes())
        // The address row is found by its label text; !! fails the test if no row carries it.
        AppDriver.listRow(recycler, label)!!.performClick()
        assertTrue(AppDriver.waitFor { shown(main) is PurchaseHistoryOnBusFragment })
        // The on-bus help screen uses the image-frame layout; its caption appears once loaded.
        val help = app.databinding.ImageFrameBinding.bind(shown(main).requireView())
        assertTrue(AppDriver.waitFor { help.captionView.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.descriptionText), help.captionView.text.toString())
        help.captionView.performClick()
        // Clicking the caption starts an intent whose data must be the contactless help address.
        assertEquals("https://kelbridge-buses.example/contactless", AppDriver.nextStarted(main)!!.data.toString())
    }
}
