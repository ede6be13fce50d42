/*
 * Checks the stop, departure and route screens that open from the map tab, with a guest placed at
 * a given position. Each test opens the app anew through mapTab, taps a stop marker on the Google
 * map to get that stop's card, and then follows "view more", a departure or the timetable search
 * into the next activity. Lists are measured and laid out at a phone size, so their rows exist and
 * can be read. board asks the backend directly for a stop's departures, and comparing those
 * against the rows checks that the app shows what the backend returned.
 */
package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.R
import com.obvovik.core.common.search.BaseSearchNavigatableFragment
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.obvovik.journey.routedetailsflow.RouteDetailsActivity
import com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import busstop.BusStopDeparturesView
import com.obvovik.core.common.adapter.CustomViewPagerAdapter
import com.obvovik.core.location.data.provider.CurrentLocationProvider
import org.robolectric.Shadows.shadowOf
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.journey.journeytimeselectionflow.ui.CustomTimeSelectionDialog
import com.obvovik.journey.servicelistflow.ServiceListActivity
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

/** Live departures at a stop, the live service and the route timetable, reached from the map tab. */
@RunWith(RobolectricTestRunner::class)
class DeparturesTest : BackendTest() {

    /** Each test starts the app's process anew: the location provider it keeps for the process is made again. */
    @Before
    fun newProcess() {
        // Clears the static INSTANCE field of CurrentLocationProvider by reflection.
        CurrentLocationProvider::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun mapTab(): JourneyMapFragment {
        // Onboarding's messageText leads straight to MainActivity; the map tab is the primary
        // navigation fragment of its first fragment, and the cast fails if any other tab is shown
        // first.
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        val main = AppDriver.follow(onboarding) as MainActivity
        return main.supportFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment as JourneyMapFragment
    }

    /** Lays [list] out at a phone's size, so that its rows are bound as on screen. */
    private fun rows(list: RecyclerView): List<View> {
        // The width is exactly 1080 and the height at most 4000. The layout height is never below
        // 4000, so a list measured at 2500 is still laid out at 4000 and binds as many rows as
        // that height allows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(4000))
        // Only the children currently attached are returned, that is, the rows that the layout
        // bound.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects the non-blank text of every TextView under the view, in traversal order.
     */
    private fun texts(view: View): List<String> =
        AppDriver.views(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The map tab's service search ("Timetables"): [query] typed, then the first service picked. */
    private fun openRoute(query: String): RouteDetailsActivity {
        val map = mapTab()
        map.requireView().findViewById<View>(R.id.timetable)!!.performClick()
        val host = map.childFragmentManager.findFragmentById(R.id.serviceSearchNavHost)!!
        lateinit var search: Fragment
        // The search fragment is taken from inside the wait, as soon as the host's first child
        // fragment has a view; search stays unset until then.
        assertTrue(AppDriver.waitFor { host.childFragmentManager.fragments.firstOrNull()?.also { search = it }?.view != null })
        (search as BaseSearchNavigatableFragment).searchField.setText(query)
        val results = search.requireView().findViewById<RecyclerView>(R.id.resultList)!!
        // Waits for search results and then taps the first row that was laid out; following the
        // map's activity must lead to RouteDetailsActivity.
        assertTrue(AppDriver.waitFor { (results.adapter?.itemCount ?: 0) > 0 })
        rows(results).first().performClick()
        return AppDriver.follow(map.requireActivity()) as RouteDetailsActivity
    }

    /**
     * The route's stops and its timetable row sit in the list inside loadingIncludedHeader.
     */
    private fun detailRows(route: Activity): RecyclerView =
        route.findViewById<ViewGroup>(R.id.loadingIncludedHeader)!!.findViewById(R.id.list)!!

    /** From the app's start: a guest at [lat], [lon] taps the stop [name] on the map tab; the stops' cards turn to its card. */
    private fun stopCard(lat: Double, lon: Double, name: String): Pair<JourneyMapFragment, BusStopDeparturesView> {
        // The user's position is set before the map tab is opened.
        AppDriver.userAt(lat, lon)
        val map = mapTab()
        var googleMap: GoogleMap? = null
        (map.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googleMap = it }
        // Markers load asynchronously, so the wait allows up to 20000 for a marker with that
        // title.
        assertTrue(AppDriver.waitFor(20000) { googleMap?.markers?.any { it.title == name } == true })
        googleMap!!.clickMarker(googleMap!!.markers.first { it.title == name })
        val pager = map.requireView().findViewById<ViewPager>(R.id.nearbyStationsViewPager)!!
        // After the marker click, the pager's current page is the card of the tapped stop.
        return map to (pager.adapter as CustomViewPagerAdapter).getView(pager.currentItem) as BusStopDeparturesView
    }

    /** The departures a stop's card lists, one row a line and direction. */
    private fun cardRows(card: BusStopDeparturesView): List<View> {
        val group = card.findViewById<ViewGroup>(R.id.group)!!
        // Departures reach the card asynchronously; the wait allows 15000 for the group's first
        // row.
        assertTrue(AppDriver.waitFor(15000) { group.childCount > 0 })
        return (0 until group.childCount).map { group.getChildAt(it) }
    }

    /** The stop's departures screen, as the "view more" under its card opens it. */
    private fun departures(map: JourneyMapFragment): ServiceListActivity {
        // Taps viewMore under the card and follows the map's activity to the stop's departures
        // screen.
        map.requireView().findViewById<View>(R.id.viewMore)!!.performClick()
        return AppDriver.follow(map.requireActivity()) as ServiceListActivity
    }

    /** The departures the screen lists once they came, laid out. */
    private fun departureRows(screen: ServiceListActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.swipeItemsList)!!
        // Waits for the screen's adapter to hold departures, then lays the list out so its rows
        // can be read.
        assertTrue(AppDriver.waitFor(15000) { (list.adapter?.itemCount ?: 0) > 0 })
        return rows(list)
    }

    /** The departures the backend lists at [stop] now: line and last stop of each. */
    private fun board(stop: String): List<Pair<String, String>> {
        // Uses the access token the app stored for its device, and fails if the app has none.
        val token = UserRepository().deviceToken!!.accessToken
        // Each departure becomes a pair of line name and service direction, the same pair shape
        // the screen's rows show in cardPriceText and cardSubtitleText.
        return AppDriver.call(backend, "GET", "stationboards/$stop", token = token).getAsJsonArray("departures").map {
            it.asJsonObject.getAsJsonObject("line").get("name").asString to it.asJsonObject.getAsJsonObject("service").get("direction").asString
        }
    }

    @Test
    fun `a tapped stop's card and its departures screen list the stop's departures, and a departure opens its service`() {
        val (map, card) = stopCard(53.8, -1.55, "Kelbridge Bus Station")
        assertTrue(cardRows(card).isNotEmpty())
        val screen = departures(map)
        assertEquals("Kelbridge Bus Station", screen.findViewById<TextView>(R.id.subtitleText)!!.text.toString())
        val rows = departureRows(screen)
        val board = board("KB01")
        // A page of the board: each of its departures, then the row that loads later buses.
        assertEquals(board.size + 1, rows.size)
        val shown = rows.dropLast(1).map { it.findViewById<TextView>(R.id.cardPriceText)!!.text.toString() to it.findViewById<TextView>(R.id.cardSubtitleText)!!.text.toString() }
        // Every shown pair must appear on the board; the order of the rows is not compared.
        assertTrue(shown.toString(), board.containsAll(shown))
        assertEquals(screen.getString(R.string.showLaterBuses), rows.last().findViewById<TextView>(R.id.rowLabel)!!.text.toString())
        rows.first().performClick()
        assertTrue(AppDriver.follow(screen) is ServiceDetailsActivity)
    }

    @Test
    fun `later buses load the board's next page`() {
        val screen = departures(stopCard(53.8, -1.55, "Kelbridge Bus Station").first)
        departureRows(screen)
        // The first page of departure events is kept in order to compare it with the page that
        // later buses load.
        val first = screen.viewModel.departureEvents.value!!.peek()
        departureRows(screen).last().findViewById<View>(R.id.rowLabel)!!.performClick()
        // The wait ends once the events differ from the first page.
        assertTrue(AppDriver.waitFor { screen.viewModel.departureEvents.value!!.peek() != first })
        val next = screen.viewModel.departureEvents.value!!.peek()
        // The next page has the same size, shares no departure with the first page and starts no
        // earlier than the first page's last scheduled minute.
        assertEquals(first.size, next.size)
        assertTrue(next.none { it in first })
        assertTrue(next.first().scheduledMinutes!!.toInt() >= first.last().scheduledMinutes!!.toInt())
    }

    @Test
    fun `a stop with no departures at the chosen time lists none`() {
        // Ash Vale Square is served by the X50 alone, which runs from Monday to Saturday.
        val screen = departures(stopCard(53.86, -1.665, "Ash Vale Square").first)
        assertEquals("Ash Vale Square", screen.findViewById<TextView>(R.id.subtitleText)!!.text.toString())
        // Tapping listContainer opens the time picker; idling the main looper lets the dialog
        // fragment be added before it is looked up by its tag.
        screen.findViewById<View>(R.id.listContainer)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ServiceListActivity") as CustomTimeSelectionDialog
        // The user turns the picker to next Sunday, 03:00 in the operator's time zone.
        var sunday = ZonedDateTime.now(ZoneId.of("Europe/London")).withHour(3).withMinute(0)
        while (sunday.dayOfWeek != DayOfWeek.SUNDAY || sunday.isBefore(ZonedDateTime.now())) sunday = sunday.plusDays(1)
        // The same instant is carried into a Calendar in the default zone, which is what
        // turnPicker takes.
        val local = Calendar.getInstance().apply { timeInMillis = sunday.toInstant().toEpochMilli() }
        AppDriver.turnPicker(dialog.binding.datePicker, local)
        dialog.binding.confirmButton.performClick()
        // The view model's events must come back empty for that time.
        assertTrue(AppDriver.waitFor { screen.viewModel.departureEvents.value?.peek()?.isEmpty() == true })
        // The list's adapter takes the new rows after its diff, off the main thread.
        assertTrue(AppDriver.waitFor { screen.findViewById<RecyclerView>(R.id.swipeItemsList)!!.adapter!!.itemCount == 0 })
        // Once the list is empty, the loading indicator must not stay visible.
        assertTrue(screen.findViewById<View>(R.id.stopDeparturesLoading)!!.visibility != View.VISIBLE)
    }

    @Test
    fun `a departure on a stop's card opens its service with the calling points, the bus and its line on the map`() {
        val (map, card) = stopCard(53.8, -1.55, "Kelbridge Bus Station")
        val row = cardRows(card).first()
        // The row's line, destination and time are read before the tap, and the service screen is
        // then checked against them.
        val line = row.findViewById<TextView>(R.id.lineName)!!.text.toString()
        val destination = row.findViewById<TextView>(R.id.destination)!!.text.toString()
        val time = row.findViewById<TextView>(R.id.stopDeparturesDepartureTime)!!.text.toString()
        row.performClick()
        val service = AppDriver.follow(map.requireActivity()) as ServiceDetailsActivity
        val stops = service.findViewById<RecyclerView>(R.id.recycler)!!
        // The service must list more than one calling point before its rows are read.
        assertTrue(AppDriver.waitFor { (stops.adapter?.itemCount ?: 0) > 1 })
        assertEquals(line, service.findViewById<TextView>(R.id.label)!!.text.toString())
        assertTrue(rows(stops).flatMap { texts(it) }.contains(destination))
        // The service is the row's own departure: it leaves this stop at the row's time.
        assertTrue(rows(stops).map { texts(it) }.toString(), rows(stops).map { texts(it) }.any { "Kelbridge Bus Station" in it && time in it })
        var serviceMap: GoogleMap? = null
        (service.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { serviceMap = it }
        // The service map must draw at least one polyline and one marker.
        assertTrue(AppDriver.waitFor { serviceMap?.polylines?.isNotEmpty() == true && serviceMap!!.markers.isNotEmpty() })
    }

    @Test
    fun `the service search opens the route's stops and downloads its timetable`() {
        val route = openRoute("X50")
        // Waits for more than two rows of the route's details, then checks that both stops appear
        // in their texts and that messageText is not blank.
        assertTrue(AppDriver.waitFor { (detailRows(route).adapter?.itemCount ?: 0) > 2 })
        val shown = rows(detailRows(route)).flatMap { texts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Kelbridge Bus Station", "Ash Vale Square")))
        assertTrue(route.findViewById<TextView>(R.id.messageText)!!.text.isNotBlank())
        // The last row is the timetable PDF: tapping its icon saves the file.
        val pdf = rows(detailRows(route)).last()
        // Tapping the last row's labelIcon must show the toast "File downloaded" and leave a
        // non-empty X50.pdf in the app's external Downloads directory.
        pdf.findViewById<View>(R.id.labelIcon)!!.performClick()
        assertTrue(AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "File downloaded" })
        val saved = File(route.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "X50.pdf")
        assertTrue(saved.length() > 0)
    }

    @Test
    fun `a timetable that cannot be downloaded shows no success and saves nothing`() {
        val route = openRoute("X50")
        assertTrue(AppDriver.waitFor { (detailRows(route).adapter?.itemCount ?: 0) > 2 })
        // Calls the view model with a URL on the backend whose file is none.pdf.
        route.viewModel.downloadTimetable(backend.baseUrl() + "documents/timetables/none.pdf")
        // The predicate never holds, so the wait runs to its limit, and the latest toast is
        // checked only afterwards.
        AppDriver.waitFor(1500) { false }
        assertTrue(ShadowToast.getTextOfLatestToast() != "File downloaded")
        // No none.pdf may exist in the Downloads directory.
        assertEquals(false, File(route.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "none.pdf").exists())
    }
}
