/*
 * Drives the journey planner end to end under Robolectric against the stub backend. It covers the
 * home map's camera, stop markers and short-cuts, the location search, and the journey search with
 * its time dialog, paging, empty state and error state. mapTab() is the shared entry: it takes the
 * app from launch through guest onboarding to the map fragment. journeySearch() builds on it by
 * opening the search activity and filling both ends through pick(). Results are read from the
 * search's view model and its lists, and backend-bound waits are given 20000 instead of the
 * default.
 */
package start

import android.location.Location
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.data.provider.CurrentLocationProvider
import com.obvovik.core.util.EnumUtil
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity
import com.obvovik.journey.journeysearchflow.JalviTorActivity
import com.obvovik.journey.journeytimeselectionflow.ui.CustomTimeSelectionDialog
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import stubs.backend.BackendServer
import java.net.InetSocketAddress
import java.util.Calendar
import android.os.Looper
import busstop.BusStopDeparturesView
import androidx.viewpager.widget.ViewPager
import com.obvovik.core.common.adapter.CustomViewPagerAdapter
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obvovik.R
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.journey.journeylandingflow.ui.SearchLocationBottomSheetDialogFragment
import com.obvovik.mainflow.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The journey planner: the home map, choosing the journey's origin and destination, its date and
 * time, and the journey search.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerTest : BackendTest() {

    /**
     * Each test starts the app's process anew: the location provider it keeps for the process
     * (with the application it was made with) is made again.
     */
    @Before
    fun newProcess() {
        // In set(null, null), the first null is the receiver, which is allowed because INSTANCE is
        // static. The second null clears the kept provider.
        CurrentLocationProvider::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** From the app's start: onboarding, continue as guest, the map tab. */
    private fun mapTab(): Pair<MainActivity, JourneyMapFragment> {
        // If the launch does not end in the main activity with the map fragment as the nav host's
        // primary fragment, the casts fail the test.
        val onboarding = AppDriver.follow(AppDriver.launch())
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        val main = AppDriver.follow(onboarding) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment
        return main to host.childFragmentManager.primaryNavigationFragment as JourneyMapFragment
    }

    /**
     * getMapAsync hands the map to a callback, which the local var captures. waitFor's result is
     * not asserted, so if the map never arrives, the !! throws instead.
     */
    private fun mapOf(fragment: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        AppDriver.waitFor { map != null }
        return map!!
    }

    @Test
    fun `the home map centres on the user, shows nearby stops and the short-cuts, and a tapped stop its card`() {
        // The user's position is set before the map starts, so the camera is expected to centre on
        // exactly this point.
        AppDriver.userAt(53.8, -1.55)
        val (main, fragment) = mapTab()
        val map = mapOf(fragment)
        assertTrue(AppDriver.waitFor { map.cameraPosition.target == LatLng(53.8, -1.55) })
        // Stop markers depend on the backend's answer, so this wait is longer than the default.
        assertTrue(AppDriver.waitFor(20000) { map.markers.any { it.title == "Market Street" } })
        // The Home and Work short-cuts.
        assertTrue(AppDriver.waitFor { main.findViewById<ViewGroup>(R.id.journeyCards)!!.childCount == 2 })
        val shortCuts = AppDriver.views(main.findViewById(R.id.journeyCards)!!).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shortCuts.containsAll(listOf("Home", "Work")))
        // A tap on a stop goes through the app's listener: its info window opens and the stops'
        // cards turn to its card.
        val stop = map.markers.first { it.title == "Kelbridge Bus Station" }
        map.clickMarker(stop)
        assertTrue(stop.isInfoWindowShown)
        val pager = main.findViewById<ViewPager>(R.id.nearbyStationsViewPager)!!
        // The pager's current page is cast to the stop card, and its data must now name the tapped
        // stop.
        val next = (pager.adapter as CustomViewPagerAdapter).getView(pager.currentItem) as BusStopDeparturesView
        assertEquals("Kelbridge Bus Station", next.busStopViewData.name)
    }

    @Test
    fun `without the location permission the map starts at the app's default position`() {
        val (_, fragment) = mapTab()
        val map = mapOf(fragment)
        // The test waits on the zoom first and only then compares the target exactly, so a camera
        // that is still moving is not checked.
        assertTrue(AppDriver.waitFor { map.cameraPosition.zoom == 5.474121f })
        assertEquals(LatLng(54.99398609099496, -3.0992506071925163), map.cameraPosition.target)
    }

    @Test
    fun `far from every stop the stops card says none are nearby`() {
        // As the test name says, this position has no stop near it, so the stops card falls back
        // to the no-stops message.
        AppDriver.userAt(51.5, -0.12)
        val (main, fragment) = mapTab()
        val map = mapOf(fragment)
        assertTrue(AppDriver.waitFor { map.cameraPosition.target == LatLng(51.5, -0.12) })
        assertTrue(AppDriver.waitFor { main.getString(R.string.no_stops_nearby) in AppDriver.texts(main) })
    }

    @Test
    fun `the origin search lists places and stops for a typed name, and picking one closes it`() {
        mapTab()
        // As the journey search's origin field opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), JalviTorLocationActivity::class.java)
        // Writes RouteLeg.ORIGIN into the intent through EnumUtil, which makes the activity run as
        // the origin search.
        EnumUtil.serialize(RouteLeg.ORIGIN).to(intent)
        val search = AppDriver.start(intent) as JalviTorLocationActivity
        // Moves the looper clock on one second, so work posted with a delay during start-up has
        // run before the field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = AppDriver.views(search.window.decorView).filterIsInstance<CustomSearchField>().first()
        // The origin hint shows that the activity took the ORIGIN leg from the intent.
        assertEquals(search.getString(R.string.search_origin_hint), field.findViewById<EditText>(R.id.searchInput)!!.hint.toString())
        field.findViewById<EditText>(R.id.searchInput)!!.setText("Market")
        fun row(name: String) = AppDriver.views(search.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == name }
        // Each poll also moves the looper clock 400 ms, so work scheduled by the typed text gets
        // to run before the rows are searched.
        assertTrue(AppDriver.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); row("Market Street") != null })
        // Places match too, not only stops.
        assertTrue(row("3 Market Street, Kelbridge") != null)
        // Climbs from the matching TextView through its parents to the view with id cardItem and
        // clicks that view. first() throws if there is no such ancestor.
        generateSequence(row("Market Street") as View?) { it.parent as? View }.first { it.id == R.id.cardItem }.performClick()
        // Picking a row finishes the location activity.
        assertTrue(AppDriver.waitFor { search.isFinishing })
    }

    /**
     * From the app's start, the journey search as the map tab opens it, with its origin and
     * destination picked in the location search that its fields open; it searches once both are set.
     */
    private fun journeySearch(origin: String = "Kelbridge Bus Station", destination: String = "Northfield"): JalviTorActivity {
        mapTab()
        // The origin is picked before the destination, and the search starts once both are set.
        val search = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), JalviTorActivity::class.java)) as JalviTorActivity
        pick(search, R.id.searchField, origin)
        pick(search, R.id.secondSearchField, destination)
        return search
    }

    private fun pick(search: JalviTorActivity, fieldId: Int, name: String) {
        // Clicking the field starts the location activity. Its intent is taken and started here so
        // the test holds the new activity.
        search.findViewById<View>(fieldId)!!.performClick()
        val location = AppDriver.start(AppDriver.nextStarted(search)!!) as JalviTorLocationActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.views(location.window.decorView).filterIsInstance<CustomSearchField>().first()
            .findViewById<EditText>(R.id.searchInput)!!.setText(name)
        fun row() = AppDriver.views(location.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == name }
        assertTrue(AppDriver.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); row() != null })
        // Same climb as in the origin test: the cardItem ancestor of the matching text gets the
        // click.
        generateSequence(row() as View?) { it.parent as? View }.first { it.id == R.id.cardItem }.performClick()
        assertTrue(AppDriver.waitFor { location.isFinishing })
    }

    /** The journeys the list shows, in order: each one's "HH:mm - HH:mm". */
    private fun journeyTimes(search: JalviTorActivity): List<String> =
        search.viewModel.getJourneyResults().value?.journeyViewData.orEmpty().map { it.tripTime }

    /** The list's row at [position], scrolled into view. */
    private fun row(search: JalviTorActivity, position: Int): View {
        val list = search.findViewById<RecyclerView>(R.id.resultsList)!!
        // scrollToPosition only asks for a scroll, and the holder exists only after a layout pass,
        // so the test polls for it.
        list.scrollToPosition(position)
        AppDriver.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // The wait above is not asserted, so a row that never binds fails here on the !!.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Counts every adapter item, including the earlier-buses row, the day header and the
     * later-buses row, not only the journeys.
     */
    private fun itemCount(search: JalviTorActivity) = search.findViewById<RecyclerView>(R.id.resultsList)!!.adapter!!.itemCount

    private fun shown(search: JalviTorActivity, id: Int) = search.findViewById<View>(id)!!.isShown

    /** Opens the time dialog from the search's title, chooses a tab and a time (none: left as it opens), and confirms. */
    private fun chooseTime(search: JalviTorActivity, tab: Int, time: Calendar?) {
        search.findViewById<View>(R.id.searchTitleText)!!.performClick()
        // Waits for the fragment tagged "dialog" to have a view, because its binding is used right
        // after.
        AppDriver.waitFor { search.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = search.supportFragmentManager.findFragmentByTag("dialog") as CustomTimeSelectionDialog
        // The tests use tab 0 for leaving at a time and tab 1 for arrive-by.
        dialog.binding.tabLayout.getTabAt(tab)!!.select()
        // The user turns the picker's date and time.
        if (time != null) AppDriver.turnPicker(dialog.binding.datePicker, time)
        dialog.binding.confirmButton.performClick()
        // !isAdded shows that confirming removed the dialog.
        assertTrue(AppDriver.waitFor { !dialog.isAdded })
    }

    /**
     * Gives tomorrow at hour:00 in the device's time zone. Seconds and milliseconds keep the
     * current values, so a call at 15:42:17 with 12 gives tomorrow 12:00:17.
     */
    private fun tomorrowAt(hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }

    @Test
    fun `the journey search lists the journeys from origin to destination, and a journey opens its details`() {
        val search = journeySearch()
        // The stub backend is expected to return exactly five journeys for these two ends.
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).size == 5 })
        assertEquals("Kelbridge Bus Station", search.findViewById<CustomSearchField>(R.id.searchField)!!.findViewById<EditText>(R.id.searchInput)!!.text.toString())
        // A tap on a journey starts the journey details with what the search knows of it.
        // Rows: the earlier-buses row, the day's header, then the journeys.
        row(search, 2).performClick()
        // Only the intent is checked; the details activity is never launched.
        val details = AppDriver.nextStarted(search)!!
        assertEquals("com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity", details.component!!.className)
        assertEquals("Kelbridge Bus Station", details.getParcelableExtra<com.obvovik.core.domain.model.Location>("origin_location")!!.name)
        assertEquals("Northfield", details.getParcelableExtra<com.obvovik.core.domain.model.Location>("destination_location")!!.name)
        // Row 2 is the first journey, so its tripDuration must match the one the intent carries.
        assertEquals(search.viewModel.getJourneyResults().value!!.journeyViewData.first().tripDuration, details.getStringExtra("trip_duration"))
        assertEquals(false, details.getBooleanExtra("is_favourite", true))
    }

    @Test
    fun `a destination picked in the map's search sheet opens the journey search, which shows it and asks for the origin`() {
        val (main, map) = mapTab()
        // No origin picked yet, as on a first start (the search provider outlives this class's tests).
        AppDriver.searchRoute(main).clearOriginLegItem().blockingAwait()
        // The search button opens a bottom-sheet fragment. The sheet is found among the map's
        // child fragments once it shows an EditText.
        map.requireView().findViewById<View>(R.id.search)!!.performClick()
        var sheet: SearchLocationBottomSheetDialogFragment? = null
        assertTrue(AppDriver.waitFor {
            sheet = map.childFragmentManager.fragments.filterIsInstance<SearchLocationBottomSheetDialogFragment>().firstOrNull()
            sheet?.view?.let { root -> AppDriver.views(root).any { it is EditText && it.isShown } } == true
        })
        AppDriver.views(sheet!!.requireView()).filterIsInstance<EditText>().first { it.isShown }.setText("Northfield Leisure")
        fun row(): View? {
            // Laid out by hand so rows exist. Returns null while the result list is still missing.
            val list = AppDriver.views(sheet!!.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.resultList }
                ?.also { it.measure(0, 0); it.layout(0, 0, 1000, 8000) } ?: return null
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { r -> AppDriver.views(r).any { it is TextView && it.text == "Northfield Leisure Centre" } }
        }
        assertTrue(AppDriver.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); row() != null })
        row()!!.performClick()
        val opened = AppDriver.nextStarted(main)!!
        // START_ORIGIN_SEARCH tells the journey search to open the origin picker as soon as it
        // starts.
        assertTrue(opened.getBooleanExtra("START_ORIGIN_SEARCH", false))
        val search = AppDriver.start(opened) as JalviTorActivity
        // The picked destination is shown, and the origin search opens by itself.
        assertEquals("Northfield Leisure Centre", search.findViewById<CustomSearchField>(R.id.secondSearchField)!!.findViewById<TextView>(R.id.locationName)!!.text.toString())
        val origin = AppDriver.start(AppDriver.nextStarted(search)!!) as JalviTorLocationActivity
        // The picker that opens on its own must have been started for the ORIGIN leg.
        assertEquals(RouteLeg.ORIGIN, EnumUtil.deserialize(RouteLeg::class.java).from(origin.intent))
    }

    @Test
    fun `arrive-by from the time dialog searches for journeys arriving by that time`() {
        val search = journeySearch()
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).isNotEmpty() })
        // The current result is kept so the new search's result can be told apart by identity.
        val leavingNow = search.viewModel.getJourneyResults().value
        val time = tomorrowAt(12)
        chooseTime(search, 1, time)
        // The title tells the chosen time; every journey listed arrives by then (the list of
        // journeys leaving now, in the morning, would pass that too, so the new list is awaited).
        assertTrue(AppDriver.waitFor(20000) { search.findViewById<TextView>(R.id.searchTitleText)!!.text.startsWith("Arrive by") })
        assertTrue(search.findViewById<TextView>(R.id.searchTitleText)!!.text.contains("12:00"))
        // !== compares references, so the test waits for a new results object even if its contents
        // look the same.
        assertTrue(AppDriver.waitFor(20000) { search.viewModel.getJourneyResults().value !== leavingNow && journeyTimes(search).isNotEmpty() })
        // tripTime reads "HH:mm - HH:mm", and the part after "- " is the arrival. Zero-padded
        // 24-hour text compares correctly as strings: "11:45" <= "12:00" holds.
        assertTrue(journeyTimes(search).all { it.substringAfter("- ") <= "12:00" })
        // The lower bound of 10:00 checks that the search was made near the chosen time, not from
        // early morning.
        assertTrue(journeyTimes(search).all { it.substringAfter("- ") >= "10:00" })
    }

    @Test
    fun `no journey arriving by the chosen time shows the no-result message`() {
        val search = journeySearch()
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).isNotEmpty() })
        // The first bus leaves at 06:00.
        chooseTime(search, 1, tomorrowAt(4))
        // For no results, content is shown and includedToolbar is hidden. The server-error test
        // expects the reverse.
        assertTrue(AppDriver.waitFor(20000) { shown(search, R.id.content) })
        assertTrue(journeyTimes(search).isEmpty())
        assertTrue(search.getString(R.string.journey_search_no_results) in AppDriver.texts(search))
        assertTrue(!shown(search, R.id.includedToolbar))
    }

    @Test
    fun `a server error empties the list and shows the error message`() {
        val search = journeySearch()
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).isNotEmpty() })
        // The backend answers every request with a server error from now on; the user pulls to refresh.
        val port = backend.port()
        backend.stop()
        // A backlog of 0 means the system default.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        failing.createContext("/") { ex ->
            val body = """{"refId":"ref-1","errorMessage":"down","messageKey":"INTERNAL_ERROR"}""".toByteArray()
            // The content length is the body's byte count.
            ex.sendResponseHeaders(500, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        failing.start()
        try {
            // Starts a new search directly on the view model, which now goes to the failing
            // server.
            search.viewModel.searchJourneys()
            assertTrue(AppDriver.waitFor(20000) { shown(search, R.id.includedToolbar) })
            assertTrue(journeyTimes(search).isEmpty())
            assertTrue(search.getString(R.string.journey_search_error) in AppDriver.texts(search))
            assertTrue(!shown(search, R.id.content))
        } finally {
            // stop(0) closes at once. Because this runs in finally, a backend is restarted on the
            // same port even when an assertion fails, so the backend field points at a running
            // server again.
            failing.stop(0)
            backend = BackendServer.start(port)
        }
    }

    @Test
    fun `later and earlier journeys load after and before the listed ones`() {
        val search = journeySearch()
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).isNotEmpty() })
        // Done with nothing changed leaves the search at "Leave now".
        chooseTime(search, 0, null)
        // This wait should time out: the title has to stay at departNow for the whole 3000, so a
        // false result passes.
        assertTrue(!AppDriver.waitFor(3000) { search.findViewById<TextView>(R.id.searchTitleText)!!.text.toString() != search.getString(R.string.departNow) })
        // Leaving at 12:00 tomorrow, the first listed journey should then depart at 12:00.
        chooseTime(search, 0, tomorrowAt(12))
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).firstOrNull()?.startsWith("12:00") == true })
        val first = journeyTimes(search)
        // The later-buses row is the list's last, the earlier-buses row its first.
        row(search, itemCount(search) - 1).performClick()
        // Later journeys are appended, so the earlier list must stay as the prefix.
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).size > first.size })
        assertEquals(first, journeyTimes(search).take(first.size))
        val withLater = journeyTimes(search)
        row(search, 0).performClick()
        assertTrue(AppDriver.waitFor(20000) { journeyTimes(search).size > withLater.size })
        // Earlier journeys are prepended, so the previous list stays as the suffix and the new
        // first journey departs before 12:00.
        assertEquals(withLater, journeyTimes(search).takeLast(withLater.size))
        assertTrue(journeyTimes(search).first() < "12:00")
    }
}
