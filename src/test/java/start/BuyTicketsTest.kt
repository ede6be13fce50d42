package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovik.R
import com.google.android.gms.maps.model.LatLng
import com.obvovik.core.Activities
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.intentTo
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.mainflow.MainActivity
import com.obvovik.tickets.order.ui.OrderTicketsActivity
import com.obvovik.tickets.order.ui.othertickets.OtherTicketsFragment
import com.obvovik.tickets.order.ui.passengercategory.PassengerCategoryFragment
import com.obvovik.tickets.order.ui.ticketselector.first.TicketSelectorFirstFragment
import com.obvovik.tickets.order.ui.zone.ZoneFragment
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order flow: from a region, a zone, a journey or a ticket to the basket and on to checkout. */
@RunWith(RobolectricTestRunner::class)
class BuyTicketsTest : BackendTest() {

    private fun shown(order: OrderTicketsActivity): Fragment? =
        (order.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the row of [list] (in [activity]) that shows [text], once the list shows it. */
    private fun tapRow(activity: Activity, list: RecyclerView, text: String) {
        var row: View? = null
        assertTrue("no row $text in ${AppDriver.texts(activity)}", AppDriver.waitFor {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { child -> AppDriver.views(child).any { it is TextView && it.text.toString() == text } }
            row != null
        })
        row!!.performClick()
        idle()
    }

    private fun guestMain(): MainActivity {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        return AppDriver.follow(onboarding) as MainActivity
    }

    private fun zoneTickets(zone: Zone): OrderTicketsActivity {
        guestMain()
        return AppDriver.start(Activities.OrderTicketsActivity.intentTicketsForZone(zone)) as OrderTicketsActivity
    }

    private val kelbridgeCentral = Zone("KEL-CENTRAL", "Kelbridge Central", "Kelbridge", "KEL", emptyList(), "")

    @Test
    fun `a region on the Buy tickets tab opens its zones`() {
        val main = guestMain()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.catalogFragment
        idle()
        tapRow(main, main.findViewById(R.id.recyclerView)!!, "Kelbridge")
        val order = AppDriver.follow(main) as OrderTicketsActivity
        assertEquals(OrderTicketsActivity.ACTION_BY_REGION, order.intent.action)
        assertTrue(shown(order) is ZoneFragment)
        assertTrue(AppDriver.waitFor { AppDriver.texts(order).containsAll(listOf("Kelbridge Central", "Kelbridge Outer")) })
        assertTrue("Ash Vale Town" !in AppDriver.texts(order))
    }

    @Test
    fun `a passenger type opens its fares in the zone, and the fares go to the basket and on to checkout`() {
        val order = zoneTickets(kelbridgeCentral)
        assertTrue(shown(order) is OtherTicketsFragment)
        tapRow(order, order.findViewById(R.id.rvTicketTypes)!!, "Child")
        assertTrue(shown(order) is PassengerCategoryFragment)
        val fares = order.findViewById<RecyclerView>(R.id.rvTicket)!!
        // Only the child fares of the zone, with the adult ones left out.
        assertTrue(AppDriver.waitFor { AppDriver.texts(order).containsAll(listOf("£2.20", "£8.50", "£10.00")) })
        assertTrue("£4.50" !in AppDriver.texts(order))

        fun rowOf(price: String) = (0 until fares.childCount).map { fares.getChildAt(it) }
            .first { row -> AppDriver.views(row).any { it is TextView && it.text.toString() == price } }
        fun step(price: String, id: Int) { rowOf(price).findViewById<View>(id)!!.performClick(); idle() }

        val basket = order.findViewById<View>(R.id.ticketView)!!
        fun basketShows(count: String, total: String) = AppDriver.waitFor {
            basket.findViewById<TextView>(R.id.tvBasketCount)!!.text.toString() == count &&
                basket.findViewById<TextView>(R.id.tvBasketSum)!!.text.toString() == total
        }
        step("£2.20", R.id.thirdIcon)
        step("£2.20", R.id.thirdIcon)
        step("£8.50", R.id.thirdIcon)
        assertTrue(basketShows("3", "£12.90"))
        step("£2.20", R.id.secondIcon)
        assertTrue(basketShows("2", "£10.70"))

        basket.performClick()
        val checkout = AppDriver.nextStarted(order)!!
        assertEquals(Activities.CheckoutActivity.className, checkout.component!!.className)
        assertEquals("KEL-CENTRAL", checkout.getStringExtra(Activities.CheckoutActivity.ZONE_ID))
    }

    @Test
    fun `the wallet's renew opens the fares of the ticket's zone for its passenger type`() {
        guestMain()
        // The intent the wallet's renew action builds (WalletViewModel.navigateToOrderTickets).
        val renew = intentTo(Activities.OrderTicketsActivity).apply {
            action = OrderTicketsActivity.ACTION_TICKET
            putExtra("passenger-type", PassengerType("ADULT", "Adult", "Aged 19 and over", "#009DA9"))
            putExtra("region_name", "Kelbridge")
            putExtra("zone_name", "Kelbridge Outer")
            putExtra("region_id", "KEL")
            putExtra("zone_code", "KEL-OUTER")
        }
        val order = AppDriver.start(renew) as OrderTicketsActivity
        assertTrue(shown(order) is PassengerCategoryFragment)
        assertTrue(AppDriver.waitFor { AppDriver.texts(order).containsAll(listOf("£5.20", "£19.50", "£4.00")) })
        assertTrue(listOf("£2.60", "£4.50").none { it in AppDriver.texts(order) })
    }

    @Test
    fun `a journey's buy button opens the fares that cover the journey`() {
        guestMain()
        val token = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"test"}""")
            .get("accessToken").asString
        val journey = AppDriver.call(backend, "GET", "jalvitor?fromId=KB01&toId=KB04", token = token)
            .getAsJsonArray("journeys")[0].asJsonObject
        val journeyId = journey.get("id").asString
        val faresJson = AppDriver.call(backend, "GET", "fares?journeyId=$journeyId", token = token)
        val pointToPoint = faresJson.getAsJsonArray("recommendedFares").map { it.asJsonObject }
            .first { it.get("type").asString == "POINT_TO_POINT" }.getAsJsonArray("fareIds").map { it.asString }
        val prices = faresJson.getAsJsonArray("fares").map { it.asJsonObject }
            .filter { it.get("id").asString in pointToPoint }
            .map { "£%.2f".format(it.getAsJsonObject("price").get("value").asDouble) }
        assertTrue(prices.isNotEmpty())
        // The intent journey details build (JourneyDetailsViewModel.openOrderTickets).
        val buy = Activities.OrderTicketsActivity.intentTo().apply {
            action = OrderTicketsActivity.ACTION_BY_JOURNEY
            putExtra("journey-id", journeyId)
            putExtra("origin-name", "Kelbridge Bus Station")
            putExtra("destination-name", "University")
            putExtra("origin-position", LatLng(53.799, -1.545))
            putExtra("destination-position", LatLng(53.806, -1.56))
        }
        val order = AppDriver.start(buy) as OrderTicketsActivity
        assertTrue(shown(order) is TicketSelectorFirstFragment)
        assertTrue(AppDriver.waitFor { AppDriver.texts(order).containsAll(prices + "Kelbridge Central") })
    }
}
