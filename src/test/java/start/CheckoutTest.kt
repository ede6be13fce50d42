/*
 * Drives the checkout screen under Robolectric against the backend that BackendTest provides.
 * Before each test the app is opened as a guest on the main screen. The stored basket is filled
 * through the same BasketManager and fare providers the app builds, and then CheckoutActivity is
 * opened and worked through its views and view model. Promo codes go through the order's content
 * binding, the guest e-mail goes through the account sheets, and payment is steered by
 * DropInTestHook.nonce, which is cleared around every test. Placed orders are counted by reading
 * the backend's purchase map, and confirms follows a placed order to its confirmation and the
 * wallet tab.
 */
package start

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ScrollListBinding
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsActivity
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment
import app.fares.BasketManager
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.DetailScrollBinding
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper
import com.obvovik.core.user.data.provider.GuestUserProvider
import com.obvovik.core.user.data.repository.UserRepository
import app.ui.binding.TicketFormBinding
import com.braintreepayments.api.DropInTestHook
import com.obvovik.R
import com.obvovik.core.Activities
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.intentTo
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.di.module.FareDataModule
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper
import com.obvovik.core.user.di.module.FaresModule
import com.obvovik.mainflow.MainActivity
import com.obvovik.wallet.walletflow.WalletFragment
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import io.reactivex.schedulers.Schedulers
import model.Operator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Checkout from the basket the buy flow fills, with the billing stand-in, and the order confirmation. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : BackendTest() {

    @Before
    fun guest() {
        // A null nonce makes the payment sheet come back with no payment method, which the
        // cancelled-payment test relies on, so every test starts from that answer.
        DropInTestHook.nonce = null
        // Launches the app, follows it to onboarding, taps messageText and checks that
        // MainActivity comes next, so each test runs without an account.
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        assertTrue(AppDriver.follow(onboarding) is MainActivity)
    }

    @After
    fun unpaid() {
        // Clearing the nonce again keeps a nonce set by one test from paying in the next.
        DropInTestHook.nonce = null
    }

    /**
     * The application and the REST API are getters, so each read takes the application of the
     * running test; the io scheduler is made once for each test instance.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val restApi get() = BaseApplication.coreComponent(application).provideRestApi()
    private val io = Schedulers.io()

    /** The basket as the buy flow keeps it. */
    private fun basketManager(): BasketManager {
        // Builds the providers as the buy flow does, so this manager reads and writes the same
        // fare store that the checkout screen later reads.
        val appConfigContract = AppConfigProvider.getInstance(io, ApiAppConfigMapper(), restApi)
        val faresContract = FaresModule().provideFareProvider(io, DataModule().provideFareDao(application), FareRepositoryMapper(), AppConfigUseCase(io, appConfigContract))
        return BasketManager(io, faresContract, appConfigContract)
    }

    /**
     * Builds a new manager and blocks until the basket's fares are read; confirms polls this until
     * the order has emptied the basket.
     */
    private fun faresInBasket() = basketManager().observeFaresInBasket().blockingGet().size

    /** Puts the zone's fares of [products] in the basket, as the buy flow does, with fares from the backend. */
    private fun basket(vararg products: String) {
        // Fetches the fares for the zone KEL-CENTRAL from the network and blocks until they
        // arrive, so the basket holds fares exactly as the backend prices them.
        val appConfigContract = AppConfigProvider.getInstance(io, ApiAppConfigMapper(), restApi)
        val appConfig = AppConfigUseCase(io, appConfigContract)
        val fares = FareDataModule().providesBuyTicketProvider(io, io, ApiRegionsDataMapper(), ApiFaresDataMapper(ApiPriceMapper()),
            ApiPassengerTypeDataMapper(), restApi, appConfig).getFaresForZone("KEL-CENTRAL", DataSourceType.NETWORK).blockingGet().fares
        // The guest e-mail of an earlier test is held in memory by the guest-user provider.
        GuestUserProvider.getInstance(io, restApi, ApiGuestUserMapper(), UserRepository()).clearGuestUserData().blockingAwait()
        // Empties the basket first, so the basket holds only the products passed to this call.
        val manager = basketManager()
        manager.clearBasket().blockingAwait()
        products.forEach { product ->
            val fare = fares.first { it.productId == product && it.passengerType.passengerKey == "ADULT" }
            // Each PLUS adds one of the fare, so basket("DAY", "DAY") puts two day tickets in the
            // basket.
            manager.updateFareInBasket(fare, Operator.PLUS, "KEL-CENTRAL").blockingAwait()
        }
    }

    private fun checkout(): CheckoutActivity {
        // Opens checkout from its own intent and waits until the view model has loaded the
        // basket's fares; the assertion fails if they never load.
        val checkout = AppDriver.start(Activities.CheckoutActivity.intentTo()) as CheckoutActivity
        assertTrue(AppDriver.waitFor { checkout.viewModel.fares.value?.isNotEmpty() == true })
        return checkout
    }

    /** The order's content: the views of checkout's layout under the binding's names (see CheckoutViews.kt). */
    private fun content(checkout: CheckoutActivity) = DetailScrollBinding.bind(checkout.findViewById(R.id.signInBinding)!!)

    /** The content of the shown dialog's sheet of type [type]. */
    private fun sheet(type: Class<out View>): View {
        var found: View? = null
        AppDriver.waitFor {
            // Looks only at dialogs still showing, walks every view of each dialog's window and
            // keeps the last match of the requested type.
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { AppDriver.views(it.window!!.decorView) }.lastOrNull { type.isInstance(it) }
            found != null
        }
        // The sheet's content is its first child. If no match appeared within the wait, found is
        // still null and the cast throws.
        return (found as android.view.ViewGroup).getChildAt(0)
    }

    private fun purchases(): Int {
        // Reads the backend's private field st by reflection, and then its purchases map; the
        // tests compare its size before and after a tap to see whether exactly one order was
        // placed.
        val store = backend.javaClass.getDeclaredField("st").apply { isAccessible = true }.get(backend)
        return (store.javaClass.getDeclaredField("purchases").apply { isAccessible = true }.get(store) as Map<*, *>).size
    }

    @Test
    fun `the order shows the basket's tickets and total, and a promo code from the backend lowers it`() {
        basket("DAY", "DAY")
        val checkout = checkout()
        // Each DAY fare costs 4.5, so two of them make the total of 9.0 checked below, compared
        // with a tolerance of 0.001.
        val fares = checkout.viewModel.fares.value!!
        assertEquals(listOf("Day Kelbridge Central", "Day Kelbridge Central"), fares.map { it.name })
        assertEquals(9.0, checkout.viewModel.totalPrice.value!!.value, 0.001)
        val content = content(checkout)
        assertTrue(content.footerNoteText.text.toString().contains("9"))

        // Tapping headerText applies the typed code. WELCOME10 takes 10 percent off: 9.0 × 0.9 =
        // 8.55, which is waited for because the backend answers asynchronously.
        content.inputEdit.setText("WELCOME10")
        content.headerText.performClick()
        assertTrue(AppDriver.waitFor { Math.abs(checkout.viewModel.totalPrice.value!!.value - 8.55) < 0.001 })
        // Only one of the two fares carries the code as its mediaCode.
        assertEquals(1, checkout.viewModel.fares.value!!.count { it.mediaCode == "WELCOME10" })
    }

    @Test
    fun `an unknown promo code shows its error and leaves the total, with no saving`() {
        basket("DAY")
        val checkout = checkout()
        val content = content(checkout)
        // The promo row of a fare without a discount shows no saving, not the fare's price.
        assertEquals("-£0.00", content.priceText.text.toString())
        // An unknown code must make hintText visible with some text, while the total stays at the
        // single fare's 4.5.
        content.inputEdit.setText("NOSUCHCODE")
        content.headerText.performClick()
        assertTrue(AppDriver.waitFor { content.hintText.visibility == View.VISIBLE && content.hintText.text.isNotBlank() })
        assertEquals(4.5, checkout.viewModel.totalPrice.value!!.value, 0.001)
    }

    @Test
    fun `a guest is offered the sign-in choice, and guest checkout checks the e-mail`() {
        basket("DAY")
        val checkout = checkout()
        // The action button opens the account choice for a guest; its guestCheckout entry must be
        // visible.
        content(checkout).actionButton.performClick()
        val choice = ActionButtonsBinding.bind(sheet(app.account.ui.AccountChoiceView::class.java))
        assertEquals(View.VISIBLE, choice.guestCheckout.visibility)
        choice.guestCheckout.performClick()
        val form = TicketFormBinding.bind(sheet(app.account.ui.LoginFormView::class.java))
        // Both inputs take the same invalid text, so the error on the first input's layout comes
        // from the address format and not from a mismatch between the two.
        form.firstInput.setText("not-an-email")
        form.secondInput.setText("not-an-email")
        form.submitButton.performClick()
        assertNotNull(form.firstInputLayout.error)
        form.firstInput.setText("guest@example.com")
        form.secondInput.setText("guest@example.com")
        form.submitButton.performClick()
        // Only a valid, matching pair sets guestEmail in the view model, and that is waited for.
        assertTrue(AppDriver.waitFor { checkout.viewModel.guestEmail.value == "guest@example.com" })
    }

    @Test
    fun `a cancelled payment sends no order, a paid one places it and opens its confirmation`() {
        basket("DAY")
        val checkout = checkout()
        // Sets the guest e-mail directly on the view model. The second argument is the marketing
        // choice that confirms later checks, false here.
        checkout.viewModel.validateGuestEmail("payer@example.com", false)
        assertTrue(AppDriver.waitFor { checkout.viewModel.guestEmail.value == "payer@example.com" })
        val purchase = content(checkout).actionButton
        purchase.performClick()
        // The stand-in answers cancelled: the client token was fetched, no payment method is chosen.
        assertTrue(AppDriver.waitFor { checkout.viewModel.clientToken.value != null })
        // The predicate never holds, so the wait runs to its limit and its result is dropped; this
        // gives the payment sheet time to answer before the selection is checked.
        AppDriver.waitFor(1000) { false }
        assertFalse(checkout.viewModel.paymentMethodSelected.value == true)
        val before = purchases()
        // A second fixed wait gives any order sent in error time to reach the backend, before the
        // count must be unchanged.
        AppDriver.waitFor(1000) { false }
        assertEquals(before, purchases())

        // With a nonce set, choosing a method on leftPanel reports a selected payment method, and
        // the next purchase tap places the order.
        DropInTestHook.nonce = "fake-valid-nonce"
        content(checkout).leftPanel.performClick()
        assertTrue(AppDriver.waitFor { checkout.viewModel.paymentMethodSelected.value == true })
        purchase.performClick()
        // The started intent is the next screen; the backend must now hold exactly one more
        // purchase.
        val next = AppDriver.nextStarted(checkout)!!
        assertEquals(before + 1, purchases())
        // The order goes on to its confirmation, which shows the order, its tickets and total.
        confirms(next, "£4.50", marketing = false)
    }

    /**
     * The confirmation [next] opens: its order, its ticket and [total], the guest's account offer
     * (whose sign-up has the e-mail consent ticked when the guest took [marketing]), the empty
     * basket, the wallet.
     */
    private fun confirms(next: Intent, total: String, marketing: Boolean) {
        // The next screen must be PurchasedTicketsActivity, and it must carry the ORDER_ID extra;
        // the !! fails the test when that extra is absent.
        assertEquals(Activities.PurchasedTicketsActivity.className, next.component!!.className)
        val orderId = next.getStringExtra("ORDER_ID")!!
        val confirmation = AppDriver.start(next) as PurchasedTicketsActivity
        // The confirmation's content is the primary navigation fragment of its navHost, bound
        // through ScrollListBinding.
        val shownFragment = (confirmation.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        val view = ScrollListBinding.bind((shownFragment as PurchasedTicketsFragment).requireView())
        assertTrue(view.label1.text.contains(orderId))
        // A row a ticket: its passenger type, zone and price.
        assertTrue(AppDriver.texts(confirmation).toString(), AppDriver.waitFor {
            view.recyclerList.measure(0, 0); view.recyclerList.layout(0, 0, 1080, 2000)
            // The total label must equal the total, and exactly one row may start with Adult, name
            // the zone and end with the total.
            view.label5.text.toString() == total && AppDriver.texts(confirmation).count { it.startsWith("Adult") && it.contains("Kelbridge Central") && it.endsWith(total) } == 1
        })
        assertEquals(View.VISIBLE, view.listContainer.visibility)
        // Placing the order must empty the stored basket, read through a new BasketManager.
        assertTrue(AppDriver.waitFor { faresInBasket() == 0 })
        view.primaryButton.performClick()
        // The default is the opposite of the expected value, so an intent without
        // MARKETING_SELECTION fails the check.
        assertEquals(marketing, AppDriver.nextStarted(confirmation)!!.getBooleanExtra("MARKETING_SELECTION", !marketing))
        // The secondary button leads to the wallet through an intent whose data carries
        // tab_index=WALLET; starting it must open MainActivity.
        view.secondaryButton.performClick()
        val wallet = AppDriver.nextStarted(confirmation)!!
        assertEquals("WALLET", wallet.data!!.getQueryParameter("tab_index"))
        val main = AppDriver.start(wallet) as MainActivity
        // The wallet tab is reached through fragmentHolder's NavHostFragment, and its tickets
        // LiveData must list exactly one ticket.
        assertTrue(AppDriver.waitFor {
            val tab = (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment).childFragmentManager.primaryNavigationFragment
            (tab as? WalletFragment)?.viewModel?.getTicketsLiveData()?.value?.size == 1
        })
    }

    @Test
    fun `a promo code that makes the order free places it without the drop-in`() {
        basket("DAY")
        val checkout = checkout()
        checkout.viewModel.validateGuestEmail("free@example.com", true)
        assertTrue(AppDriver.waitFor { checkout.viewModel.guestEmail.value == "free@example.com" })
        val content = content(checkout)
        // FREEDAY must bring the total to exactly 0.0, so an exact equality is used here.
        content.inputEdit.setText("FREEDAY")
        content.headerText.performClick()
        assertTrue(AppDriver.waitFor { checkout.viewModel.totalPrice.value!!.value == 0.0 })
        val before = purchases()
        // With a zero total, the action button places the order without a payment step: one
        // purchase is added and no client token is ever fetched.
        content.actionButton.performClick()
        val next = AppDriver.nextStarted(checkout)!!
        assertEquals(before + 1, purchases())
        assertEquals(null, checkout.viewModel.clientToken.value)
        confirms(next, "£0.00", marketing = true)
    }
}
