package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.data.provider.CurrentLocationProvider
import com.obvovik.core.util.EnumUtil
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity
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
import com.obvovik.mainflow.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The journey planner: the home map, and choosing the journey's origin and destination. */
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerTest : BackendTest() {

    /**
     * Each test starts the app's process anew: the location provider it keeps for the process
     * (with the application it was made with) is made again.
     */
    @Before
    fun newProcess() {
        CurrentLocationProvider::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** From the app's start: onboarding, continue as guest, the map tab. */
    private fun mapTab(): Pair<MainActivity, JourneyMapFragment> {
        val onboarding = AppDriver.follow(AppDriver.launch())
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        val main = AppDriver.follow(onboarding) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment
        return main to host.childFragmentManager.primaryNavigationFragment as JourneyMapFragment
    }

    private fun mapOf(fragment: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        AppDriver.waitFor { map != null }
        return map!!
    }

    /** The user allows location, and the phone knows where it is. */
    private fun userAt(lat: Double, lon: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    @Test
    fun `the home map centres on the user, shows nearby stops and the short-cuts, and a tapped stop its card`() {
        userAt(53.8, -1.55)
        val (main, fragment) = mapTab()
        val map = mapOf(fragment)
        assertTrue(AppDriver.waitFor { map.cameraPosition.target == LatLng(53.8, -1.55) })
        assertTrue(AppDriver.waitFor(20000) { map.markers.any { it.title == "Market Street" } })
        // The Home and Work short-cuts.
        assertTrue(AppDriver.waitFor { main.findViewById<ViewGroup>(R.id.journeyCards)!!.childCount == 2 })
        // A tap on a stop goes through the app's listener: its info window opens and the stops'
        // cards turn to its card.
        val stop = map.markers.first { it.title == "Kelbridge Bus Station" }
        map.clickMarker(stop)
        assertTrue(stop.isInfoWindowShown)
        val pager = main.findViewById<ViewPager>(R.id.nearbyStationsViewPager)!!
        val next = (pager.adapter as CustomViewPagerAdapter).getView(pager.currentItem) as BusStopDeparturesView
        assertEquals("Kelbridge Bus Station", next.busStopViewData.name)
    }

    @Test
    fun `without the location permission the map starts at the app's default position`() {
        val (_, fragment) = mapTab()
        val map = mapOf(fragment)
        assertTrue(AppDriver.waitFor { map.cameraPosition.zoom == 5.474121f })
        assertEquals(LatLng(54.99398609099496, -3.0992506071925163), map.cameraPosition.target)
    }

    @Test
    fun `far from every stop the stops card says none are nearby`() {
        userAt(51.5, -0.12)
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
        EnumUtil.serialize(RouteLeg.ORIGIN).to(intent)
        val search = AppDriver.start(intent) as JalviTorLocationActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = AppDriver.views(search.window.decorView).filterIsInstance<CustomSearchField>().first()
        assertEquals(search.getString(R.string.search_origin_hint), field.findViewById<EditText>(R.id.searchInput)!!.hint.toString())
        field.findViewById<EditText>(R.id.searchInput)!!.setText("Market")
        fun row(name: String) = AppDriver.views(search.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == name }
        assertTrue(AppDriver.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); row("Market Street") != null })
        // Places match too, not only stops.
        assertTrue(row("3 Market Street, Kelbridge") != null)
        generateSequence(row("Market Street") as View?) { it.parent as? View }.first { it.id == R.id.cardItem }.performClick()
        assertTrue(AppDriver.waitFor { search.isFinishing })
    }
}
