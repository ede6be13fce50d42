/*
 * Drives the main screen three ways: as a guest through onboarding, through deep-link intents
 * started directly, and by posting a no-internet event on the app's bus. The open tab is read
 * through shown after the main looper is idled, so that pending fragment transactions have run.
 * Alerts and dialogs are found by walking the window's views. AppDriver.waitFor retries wherever
 * the result appears later.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovik.R
import com.obvovik.core.alerts.AlertView
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.util.bus.NoInternetEvent
import com.obvovik.core.util.bus.RxBus
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.mainflow.MainActivity
import com.obvovik.tickets.ticketbuyflow.ui.TicketBuyFragment
import com.obvovik.user.accountflow.AccountFragment
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import com.obvovik.wallet.walletflow.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen: reached as a guest or with a session, its four tabs, deep links, alerts and dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : BackendTest() {

    /**
     * Null when the nav host has no primary fragment yet; the cast throws if fragmentHolder holds
     * anything other than a NavHostFragment.
     */
    private fun shown(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun `continuing as guest opens the four tabs, and the next start goes straight to them`() {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        val main = AppDriver.follow(onboarding) as MainActivity
        assertTrue(shown(main) is JourneyMapFragment)
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)!!
        // The last pair returns to the map tab, so each tab is checked after a switch away from
        // another one.
        listOf(
            R.id.walletFragment to WalletFragment::class,
            R.id.catalogFragment to TicketBuyFragment::class,
            R.id.accountFragment to AccountFragment::class,
            R.id.mainFragment to JourneyMapFragment::class
        ).forEach { (tab, screen) ->
            navigation.selectedItemId = tab
            // Without idling, the navigation's fragment transaction may not have run yet, and
            // shown would still report the previous tab.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(shown(main)))
        }
        // The backend's global alert for this channel ("Timetable change") shows as the banner, above the screen.
        assertTrue(AppDriver.waitFor { main.isAlertsDisplayed() })
        // single() fails if the banner is missing or appears more than once.
        val banner = AppDriver.views(main.window.decorView).filterIsInstance<AlertView>().single()
        banner.findViewById<View>(R.id.flStatus)!!.performClick()
        // The window is laid out again on each try, so the views that the click added are in place
        // before their texts are read.
        assertTrue(AppDriver.waitFor {
            AppDriver.layOut(main)
            "Timetable change" in AppDriver.texts(main)
        })
        // The guest session is kept: the next start skips onboarding.
        assertTrue(AppDriver.follow(AppDriver.launch()) is MainActivity)
    }

    @Test
    fun `deep links open the tab they name, or the region's tickets`() {
        // The tab_index query value WALLET names the wallet tab.
        val main = AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("obvovik://app?tab_index=WALLET"))) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(main) is WalletFragment)
        // %22 is a percent-encoded double quote, so regionId arrives as "KEL" with quotes, while
        // the extra checked below must carry the bare code KEL.
        val buy = AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("obvovik://app/buy?regionId=%22KEL%22")))
        shadowOf(Looper.getMainLooper()).idle()
        // The buy link opens no tab of its own; the test reads the activity it starts next from
        // its shadow.
        val order = shadowOf(buy).nextStartedActivity
        assertEquals("com.obvovik.tickets.order.ui.OrderTicketsActivity", order.component!!.className)
        assertEquals("KEL", order.getParcelableExtra<Region>("region-obj")!!.code)
    }

    @Test
    fun `no internet shows the error dialog`() {
        val main = AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("obvovik://app"))) as MainActivity
        // The event is posted straight onto the bus, with no change in the network, and it wraps
        // an UnknownHostException as its cause.
        RxBus.post(NoInternetEvent(NoServerConnectionException("offline", java.net.UnknownHostException())))
        assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Every TextView in the dialog's window is read, so the message is found wherever the
        // dialog's layout places it.
        val texts = AppDriver.views(ShadowDialog.getLatestDialog().window!!.decorView)
            .filterIsInstance<TextView>().map { it.text.toString() }
        // Matched against the app's string resource, so the check follows whatever that resource
        // says.
        assertTrue(main.getString(R.string.no_internet_connection) in texts)
    }
}
