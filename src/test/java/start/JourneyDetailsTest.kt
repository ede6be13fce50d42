/*
 * Drives the app under Robolectric from launch through guest onboarding to the journey details
 * screen, then checks three things: what the screen lists, that saving the journey as a favourite
 * lists it in the map's search sheet, and what the buy button sends. Each test builds its screen
 * through details(), which runs a network search through the planner's search object and stores
 * the first result in the shared journey field. The assertions then take their expected texts from
 * that field, so details() has to run before anything reads journey. list() and texts() lay a
 * RecyclerView out by hand so its rows exist before their TextViews are read.
 */
package start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvovik.R
import com.obvovik.core.Activities
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.TransportMode
import com.obvovik.core.intentTo
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.TimeWrapper
import com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Journey details, opened as the journey list opens it: the tapped journey of a `jalvitor` search is
 * the clicked route, and the intent carries the origin, destination, trip duration and favourite flag.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyDetailsTest : BackendTest() {

    private val from = Location("3 Market Street, Kelbridge", "PL06", Position(-1.5495, 53.8003), 0, "", LocationType.Other)
    private val to = Location("Kelbridge Royal Infirmary", "PL01", Position(-1.558, 53.804), 0, "", LocationType.Other)
    /**
     * Set only by details(). Because it is lateinit, reading it before details() has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var journey: Journey

    /**
     * Runs the tasks queued on Robolectric's main looper, so fragment transactions that were
     * posted have finished before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Follows the launch to onboarding and taps the message text to go on as a guest. If either
     * screen is not the expected activity, the casts fail the test.
     */
    private fun guestMain(): MainActivity {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        return AppDriver.follow(onboarding) as MainActivity
    }

    /** The list's part: the planner's search for the journeys and the tap on the first, then the intent it sends. */
    private fun details(main: MainActivity): JourneyDetailsActivity {
        // The intent below carries no journey, so the clicked route set here is the only link
        // between the searched journey and the details being checked. Origin, destination and
        // route are set in that order, and each step is awaited before the next.
        val search = AppDriver.searchRoute(main)
        search.setOriginLegItem(from).blockingAwait()
        search.setDestinationLegItem(to).blockingAwait()
        // blockingGet waits for the network search. first() throws NoSuchElementException if the
        // search returns no journeys.
        journey = search.searchForRoute(DataSourceType.NETWORK).blockingGet().journeys.first()
        search.setClickedRoute(journey).blockingAwait()
        // trip_duration is formatted with the same DateTimeUtil call that the first test expects
        // to find on screen, so the two always agree.
        val intent = intentTo(Activities.JourneyDetailsActivity)
            .putExtra("is_favourite", false)
            .putExtra("origin_location", from)
            .putExtra("destination_location", to)
            .putExtra("trip_duration", DateTimeUtil(TimeWrapper()).convertDurationToViewData(journey.duration))
        return AppDriver.start(intent) as JourneyDetailsActivity
    }

    /**
     * measure(0, 0) and a fixed 1000 by 8000 layout make the RecyclerView bind rows without a real
     * window. The large height lets many items get rows, not just the first few.
     */
    private fun list(root: View, id: Int): RecyclerView =
        root.findViewById<RecyclerView>(id)!!.also { it.measure(0, 0); it.layout(0, 0, 1000, 8000) }

    /**
     * Gathers the texts of every VISIBLE TextView in every laid-out row, in row order. INVISIBLE
     * and GONE views are dropped.
     */
    private fun texts(root: View, id: Int): List<String> {
        val recycler = list(root, id)
        return (0 until recycler.childCount).flatMap { AppDriver.views(recycler.getChildAt(it)) }
            .filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun `the details show the journey's ends, its walks, the bus with its stops and the warnings`() {
        val activity = details(guestMain())
        val root = activity.window.decorView
        // Takes the first bus segment across all legs. first() throws if the found journey has no
        // bus, and the assertions below depend on there being one.
        val bus = journey.legs.flatMap { it.segments }.first { it.transportMode == TransportMode.BUS }
        assertTrue(AppDriver.waitFor { texts(root, R.id.recyclerView).size > 3 })
        val shown = texts(root, R.id.recyclerView)
        // shown.toString() is the failure message, so a failed check prints everything that was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(listOf(from.name, to.name,
            DateTimeUtil(TimeWrapper()).convertDurationToViewData(journey.duration),
            activity.getString(R.string.walkingDestination, bus.origin.name),
            activity.getString(R.string.walkingDestination, to.name),
            bus.service.line, bus.origin.name, bus.destination.name) + bus.disruptions.map { it.head }))
        // Which bus the planner picks depends on the hour; each line here has a warning.
        assertTrue(bus.disruptions.isNotEmpty())
        // The header's walk chips show each walk's minutes.
        val walks = journey.legs.flatMap { it.segments }.filter { it.transportMode == TransportMode.WALK }
        // isShown also needs every ancestor to be visible, so chips inside hidden rows are not
        // counted.
        val chips = AppDriver.views(root).filter { it.id == R.id.walkingMinInfo && it.isShown }.map { (it as TextView).text.toString() }
        // Each walk becomes whole minutes: 1 h 5 min gives "65". Both lists are sorted, so the
        // header order does not matter, but the number of chips must equal the number of walks.
        assertEquals(walks.map { "${it.duration.hours * 60 + it.duration.minutes}" }.sorted(), chips.sorted())
    }

    @Test
    fun `a journey saved from its details is listed in the map's search sheet`() {
        val main = guestMain()
        val activity = details(main)
        // Clicking closeIcon opens a bottom sheet that asks for the saved journey's name.
        activity.findViewById<View>(R.id.closeIcon)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        dialog.findViewById<TextView>(R.id.inputEditText)!!.text = "To the infirmary"
        dialog.findViewById<View>(R.id.actionButton)!!.performClick()
        // The save has gone through once the icon is selected and the sheet has closed.
        assertTrue(AppDriver.waitFor { activity.findViewById<View>(R.id.closeIcon)!!.isSelected && !dialog.isShowing })

        // Switches to the map tab. idle() then lets the navigation finish before the fragment is
        // looked up.
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.mainFragment
        idle()
        val map = (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as JourneyMapFragment
        val search = AppDriver.mapSheetSearch(map)
        assertTrue(AppDriver.waitFor { texts(search.requireView(), R.id.resultList).contains(main.getString(R.string.saved_journeys)) })
        // The whole row is clicked, not the TextView, and the row is found by the saved-journeys
        // text inside it.
        val rows = list(search.requireView(), R.id.resultList)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> AppDriver.views(row).any { it is TextView && it.text.toString() == main.getString(R.string.saved_journeys) } }
            .performClick()
        assertTrue(AppDriver.waitFor {
            // The favourites list is expected to be the last fragment in the sheet's parent. While
            // another fragment is on top, as? returns null and the poll goes on.
            val journeys = search.parentFragment!!.childFragmentManager.fragments.last() as? FavouriteJourneysFragment
            journeys?.view?.let { texts(it, R.id.listRecyclerView).containsAll(listOf("To the infirmary", from.name, to.name)) } == true
        })
    }

    @Test
    fun `the buy button opens the fares for this journey with its ends`() {
        val activity = details(guestMain())
        // All segments of all legs, in order. The first segment's origin and the last segment's
        // destination give the positions the fare screen should receive.
        val segments = journey.legs.flatMap { it.segments }
        // Waits for more than three bound rows, so the journey has loaded before the buy button is
        // pressed.
        assertTrue(AppDriver.waitFor { list(activity.window.decorView, R.id.recyclerView).childCount > 3 })
        activity.findViewById<View>(R.id.actionButton)!!.performClick()
        val buy = AppDriver.nextStarted(activity)!!
        assertEquals("com.obvovik.tickets.order.ui.OrderTicketsActivity", buy.component!!.className)
        assertEquals("com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_JOURNEY", buy.action)
        // journey-id ties the fare screen to the journey that was searched. The names come from
        // the intent's ends, not from the segments.
        assertEquals(journey.id, buy.getStringExtra("journey-id"))
        assertEquals(from.name, buy.getStringExtra("origin-name"))
        assertEquals(to.name, buy.getStringExtra("destination-name"))
        // LatLng takes latitude first, then longitude.
        assertEquals(LatLng(segments.first().origin.position.lat, segments.first().origin.position.lon),
            buy.getParcelableExtra<LatLng>("origin-position"))
        assertEquals(LatLng(segments.last().destination.position.lat, segments.last().destination.position.lon),
            buy.getParcelableExtra<LatLng>("destination-position"))
    }
}
