package start

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovik.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obvovik.core.Activities
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.intentTo
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.mainflow.MainActivity
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity
import com.obvovik.tickets.order.ui.OrderTicketsActivity
import com.obvovik.tickets.order.ui.coverage.CoverageFragment
import com.obvovik.tickets.order.ui.othertickets.OtherTicketsFragment
import com.obvovik.tickets.order.ui.passengercategory.PassengerCategoryFragment
import com.obvovik.tickets.order.ui.ticketselector.first.TicketSelectorFirstFragment
import com.obvovik.tickets.order.ui.zone.ZoneFragment
import com.obvovik.tickets.order.ui.zoneinfo.ZoneInfoFragment
import app.binding2.CustomButtonTextBinding
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The order flow: from a region, a zone, a journey or a ticket to the basket and on to checkout. */
@RunWith(RobolectricTestRunner::class)
class BuyTicketsTest : BackendTest() {

    /**
     * The cast throws if nav_host_fragment holds anything but a NavHostFragment, and the result is
     * null until navigation has set a primary fragment.
     */
    private fun shown(order: OrderTicketsActivity): Fragment? =
        (order.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Runs every task queued on the main looper now, so a click's navigation or fragment
     * transaction is done before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts [activity] shows once it has drawn a frame (lists lay out their rows then). */
    private fun texts(activity: Activity): List<String> {
        val root = activity.window.decorView
        // The size is exact and fixed on every call, 1080 by 2400, which is taller than
        // AppDriver.layOut's 1920. Only rows that fit this height are bound and so counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
        return AppDriver.texts(activity)
    }

    /**
     * Returns true, or throws an AssertionError listing the expected texts and those found once
     * waitFor's default 10 s runs out. Order and duplicates in expected do not matter, since the
     * check is containsAll.
     */
    private fun shows(activity: Activity, vararg expected: String) =
        AppDriver.waitFor { texts(activity).containsAll(expected.toList()) } || throw AssertionError("${expected.toList()} not in ${texts(activity)}")

    /** Taps the row of [list] (in [activity]) that shows [text], once the list shows it. */
    private fun tapRow(activity: Activity, list: RecyclerView, text: String) {
        var row: View? = null
        assertTrue("no row $text in ${texts(activity)}", AppDriver.waitFor {
            // Each retry measures with unspecified specs (0, 0) and lays the list out 4000 px
            // tall, so more rows become children than a screen-high layout would give. Unlike
            // AppDriver.listRow, this never scrolls.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // Only an exact match of a TextView's whole text counts; a row whose text merely
            // contains the wanted text is not chosen.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { child -> AppDriver.views(child).any { it is TextView && it.text.toString() == text } }
            row != null
        })
        row!!.performClick()
        // Idled so that whatever the row's click navigates to is shown when tapRow returns.
        idle()
    }

    private fun guestMain(): MainActivity {
        // Both casts fail the test if follow settles on any other activity.
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        // This click is what leads from onboarding on to MainActivity here; follow then starts
        // each activity the app asks for until none follows for its 3 s quiet time.
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        return AppDriver.follow(onboarding) as MainActivity
    }

    private fun zoneTickets(zone: Zone): OrderTicketsActivity {
        // Passes onboarding first, then starts the order activity for the zone directly, bypassing
        // the catalog tab.
        guestMain()
        return AppDriver.start(Activities.OrderTicketsActivity.intentTicketsForZone(zone)) as OrderTicketsActivity
    }

    private val kelbridgeCentral = Zone("KEL-CENTRAL", "Kelbridge Central", "Kelbridge", "KEL", emptyList(), "")

    @Test
    fun `a region on the Buy tickets tab opens its zones`() {
        val main = guestMain()
        // Setting selectedItemId switches tabs as a tap would; idle lets the catalog fragment
        // appear before its list is searched.
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.catalogFragment
        idle()
        tapRow(main, main.findViewById(R.id.recyclerView)!!, "Kelbridge")
        // Tapping the region makes MainActivity ask for OrderTicketsActivity; follow starts it.
        val order = AppDriver.follow(main) as OrderTicketsActivity
        assertEquals(OrderTicketsActivity.ACTION_BY_REGION, order.intent.action)
        assertTrue(shown(order) is ZoneFragment)
        val zones = order.findViewById<RecyclerView>(R.id.recycler)!!
        fun rows(): List<String> {
            zones.measure(0, 0); zones.layout(0, 0, 1080, 4000)
            return (0 until zones.childCount).flatMap { AppDriver.views(zones.getChildAt(it)) }
                .filterIsInstance<TextView>().map { it.text.toString() }
        }
        // Equality means the rows show exactly these two texts in this order, with no other text
        // inside the rows.
        assertTrue(AppDriver.waitFor { rows() == listOf("Kelbridge Central", "Kelbridge Outer") })
    }

    @Test
    fun `a zone's passenger types open the fares screen for the chosen type`() {
        val order = zoneTickets(kelbridgeCentral)
        assertTrue(shown(order) is OtherTicketsFragment)
        tapRow(order, order.findViewById(R.id.rvTicketTypes)!!, "Child")
        val fares = shown(order) as PassengerCategoryFragment
        // The chosen type reaches the fares screen as the "passengerType" parcelable argument,
        // next to the zone name in "selectedZone".
        val chosen = fares.requireArguments().getParcelable<PassengerType>("passengerType")!!
        assertEquals("CHILD", chosen.passengerKey)
        assertEquals("Kelbridge Central", fares.requireArguments().getString("selectedZone"))
    }

    @Test
    fun `a journey's buy button opens the fares that cover the journey`() {
        guestMain()
        // The token from register-device is sent as a bearer token on the calls below, as another
        // client would.
        val token = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"test"}""")
            .get("accessToken").asString
        val journey = AppDriver.call(backend, "GET", "jalvitor?fromId=KB01&toId=KB04", token = token)
            .getAsJsonArray("journeys")[0].asJsonObject
        val journeyId = journey.get("id").asString
        val faresJson = AppDriver.call(backend, "GET", "fares?journeyId=$journeyId", token = token)
        // Expected prices come from the backend itself: the first journey's POINT_TO_POINT
        // recommendation gives fare ids, and each matching fare's price value is formatted, e.g.
        // 2.2 becomes "£2.20".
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
        // Every derived price and the zone's name must appear together on the ticket selector.
        assertTrue(AppDriver.waitFor { texts(order).containsAll(prices + "Kelbridge Central") })

        // The zone's info: its name, places and area with the journey's line and ends, and its PDF.
        val zones = shown(order)!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The info icon of the first zone row opens the zone's info screen.
        zones.getChildAt(0).findViewById<View>(R.id.icon)!!.performClick()
        idle()
        // single() fails if the info fragment is missing or added more than once.
        val info = (shown(order)!!.parentFragmentManager.fragments.filterIsInstance<ZoneInfoFragment>()).single()
        val sheet = CustomButtonTextBinding.bind(info.requireView())
        assertEquals("Kelbridge Central", sheet.fourthText.text.toString())
        var map: GoogleMap? = null
        (info.childFragmentManager.findFragmentByTag("map") as SupportMapFragment).getMapAsync { map = it }
        assertTrue(AppDriver.waitFor { sheet.thirdText.text.contains("City Centre, University Quarter, Park Lane") })
        assertTrue(AppDriver.waitFor { map?.polygons?.size == 1 && map!!.polylines.size == 1 && map!!.markers.size == 2 })
        // The first text is the download button: the test passes only once the success toast
        // appears and the button is disabled.
        sheet.firstText.performClick()
        assertTrue(AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == order.getString(R.string.zone_download_success) })
        assertFalse(sheet.firstText.isEnabled)
    }

    @Test
    fun `a zone's coverage draws its area, lists its places, downloads its map and leads to its tickets`() {
        guestMain()
        val byRegion = intentTo(Activities.OrderTicketsActivity).setAction(OrderTicketsActivity.ACTION_BY_REGION)
            .putExtra("region-obj", Region("KEL", "Kelbridge"))
        // Starting by region with a Region parcel skips the catalog; the order screen opens on the
        // region's zones.
        val order = AppDriver.start(byRegion) as OrderTicketsActivity
        tapRow(order, order.findViewById(R.id.recycler)!!, "Kelbridge Outer")
        val coverage = shown(order) as CoverageFragment
        assertTrue(AppDriver.waitFor { texts(order).any { "Northfield, Hillside, Eastgate" in it } })
        var map: GoogleMap? = null
        (coverage.childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync { map = it }
        // The zone's GeoJSON polygon, a ring with the central zone cut out.
        assertTrue(AppDriver.waitFor { map?.polygons?.singleOrNull()?.holes?.size == 1 })

        order.findViewById<View>(R.id.permissionButton)!!.performClick()
        assertTrue(AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == order.getString(R.string.successMessage) })
        // The PDF is stored under the app's external Downloads directory, named after the zone,
        // and must not be empty.
        assertTrue(File(order.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Kelbridge Outer.pdf").length() > 0)

        order.findViewById<View>(R.id.ticketsButton)!!.performClick()
        idle()
        assertTrue(shown(order) is OtherTicketsFragment)
        shows(order, "Kelbridge Outer", "Adult", "Child", "Student")
        // A zone with fares must not show the empty message alongside its types.
        assertTrue(order.getString(R.string.buy_no_tickets_in_zone) !in texts(order))
        // The area's drawing ends with the coverage view, and is drawn again when the view is back.
        assertFalse(coverage.viewModel.polygon.hasObservers())
        // The polygon count is kept so that the return below can be proved by new polygons being
        // drawn.
        val drawn = map!!.polygons.size
        // Back as the tickets screen goes back (its navigation host is not the activity's default).
        NavHostFragment.findNavController(coverage).popBackStack()
        idle()
        // Identity, not type: the same coverage instance must be back on top.
        assertTrue("${shown(order)}", shown(order) === coverage)
        assertTrue("${map!!.polygons.size}", AppDriver.waitFor { map!!.polygons.size > drawn })
    }

    @Test
    fun `a zone with no fares says that no tickets are sold there`() {
        val order = zoneTickets(Zone("ASH-VILLAGES", "Ash Vale Villages", "Ash Vale", "ASH", emptyList(), ""))
        assertTrue(shown(order) is OtherTicketsFragment)
        shows(order, "Ash Vale Villages", order.getString(R.string.buy_no_tickets_in_zone))
        // Besides the message, the types list must have no items at all.
        assertEquals(0, order.findViewById<RecyclerView>(R.id.rvTicketTypes)!!.adapter!!.itemCount)
    }

    @Test
    fun `buying again from a ticket opens the fares of its passenger type in its zone`() {
        guestMain()
        // The intent the wallet's renew action builds (WalletViewModel.navigateToOrderTickets).
        val again = intentTo(Activities.OrderTicketsActivity).setAction(OrderTicketsActivity.ACTION_TICKET)
            .putExtra("passenger-type", PassengerType("CHILD", "Child", "Aged 5 to 18", "#F2A900"))
            .putExtra("region_name", "Kelbridge").putExtra("zone_name", "Kelbridge Outer")
            .putExtra("region_id", "KEL").putExtra("zone_code", "KEL-OUTER")
        val order = AppDriver.start(again) as OrderTicketsActivity
        // ACTION_TICKET lands on the passenger type's fares directly, without the zone and types
        // screens.
        assertTrue(shown(order) is PassengerCategoryFragment)
        shows(order, "Kelbridge Outer", "£2.60", "£9.80", "£2.00")
        // This price must be absent from the fares listed for this type and zone.
        assertTrue("£5.20" !in texts(order))
    }

    @Test
    fun `a passenger type's fares go into the basket with its count and total`() {
        val main = guestMain()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.catalogFragment
        idle()
        tapRow(main, main.findViewById(R.id.recyclerView)!!, "Kelbridge")
        val order = AppDriver.follow(main) as OrderTicketsActivity
        tapRow(order, order.findViewById(R.id.recycler)!!, "Kelbridge Central")
        order.findViewById<View>(R.id.ticketsButton)!!.performClick()
        idle()
        tapRow(order, order.findViewById(R.id.rvTicketTypes)!!, "Child")
        assertTrue(shown(order) is PassengerCategoryFragment)
        shows(order, "£2.20", "£8.50", "£10.00")
        assertTrue("£4.50" !in texts(order))
        val fares = order.findViewById<RecyclerView>(R.id.rvTicket)!!
        // Laid out here so that getChildAt(0) is the bound first fare row before its buttons are
        // clicked.
        fares.measure(0, 0); fares.layout(0, 0, 1080, 4000)
        fares.getChildAt(0).findViewById<View>(R.id.thirdIcon)!!.performClick()
        fares.getChildAt(0).findViewById<View>(R.id.thirdIcon)!!.performClick()
        // Two plus clicks on the first fare give a count of 2 and a sum of 2 × £2.20 = £4.40.
        assertTrue(AppDriver.waitFor { order.findViewById<TextView>(R.id.tvBasketCount)!!.text.toString() == "2" })
        assertEquals("£4.40", order.findViewById<TextView>(R.id.tvBasketSum)!!.text.toString())
        // Minus takes one out of the basket.
        fares.getChildAt(0).findViewById<View>(R.id.secondIcon)!!.performClick()
        assertTrue(AppDriver.waitFor { order.findViewById<TextView>(R.id.tvBasketCount)!!.text.toString() == "1" })
        // One minus leaves 1 × £2.20.
        assertEquals("£2.20", order.findViewById<TextView>(R.id.tvBasketSum)!!.text.toString())
        // The basket goes on to checkout with its zone; checkout reads the fares from the basket.
        order.findViewById<View>(R.id.ticketView)!!.performClick()
        // nextStarted waits until the order activity asks to start checkout; the intent carries
        // the tapped zone's code, not its name.
        val next = AppDriver.nextStarted(order)!!
        assertEquals("KEL-CENTRAL", next.getStringExtra(Activities.CheckoutActivity.ZONE_ID))
        val checkout = AppDriver.start(next) as CheckoutActivity
        // The fares are read asynchronously, so the test waits until the view model's list holds
        // exactly this one fare name.
        assertTrue(AppDriver.waitFor { checkout.viewModel.fares.value?.map { it.name } == listOf("Day Kelbridge Central") })
    }
}
