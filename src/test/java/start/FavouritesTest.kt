/*
 * Exercises favourites through the real screens: the hub opened from the account tab, adding and
 * editing saved places, saved journeys on the map sheet, and the map's home short-cut. Guests come
 * from onboarding directly, while a signed-in user is first registered and verified through
 * backend calls. Fragments are found through each host's NavHostFragment; lists are laid out
 * before rows are read; and idle drains the main looper after taps whose results are posted.
 * Swipes call SwipeToDeleteCallback.onSwiped directly, and removal is confirmed by reloading the
 * view model's favourites until none remain.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding
import app.databinding.LinearFormBinding
import app.databinding.SearchToolbarBinding
import app.favourites.item.FavouriteLocationItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovik.R
import com.obvovik.core.base.coreComponent
import com.obvovik.core.common.list.SwipeToDeleteCallback
import com.obvovik.core.di.module.DataModule
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.favourites.di.FavouritesModule
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.mainflow.MainActivity
import com.obvovik.user.accountflow.AccountFragment
import com.obvovik.user.favouritelocationflow.ui.FavouriteManageListFragment
import com.obvovik.user.favouritelocationflow.ui.FavouriteAddActivity
import com.obvovik.user.favouritelocationflow.ui.FavouritesActivity
import com.obvovik.user.favouritelocationflow.ui.add.FavouriteAddFragment
import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment
import com.obvovik.user.favouritelocationflow.ui.search.FavouriteLocationSearchFragment
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourites: the hub from the account tab, saved places and journeys, adding one, and the planner's short-cuts. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest : BackendTest() {

    /**
     * Runs everything queued on the main looper, so posted navigation and fragment transactions
     * finish before the views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun guestMain(): MainActivity {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        onboarding.findViewById<View>(R.id.messageText)!!.performClick()
        return AppDriver.follow(onboarding) as MainActivity
    }

    private fun tab(main: MainActivity, id: Int): Fragment? {
        // Selecting the bottom navigation item switches tabs; after idling, the tab is the primary
        // navigation fragment of fragmentHolder.
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = id
        idle()
        return (main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    }

    /** The account tab's favourites row: what its click runs, then the screen it opens. */
    private fun favourites(main: MainActivity): FavouritesActivity {
        (tab(main, R.id.accountFragment) as AccountFragment).viewModel.navigateToFavourites()
        // Calls the same view model method the favourites row runs, then follows the main activity
        // to FavouritesActivity.
        return AppDriver.follow(main) as FavouritesActivity
    }

    /**
     * The last child fragment of the host's NavHostFragment is the one that was added most
     * recently, which is taken as the shown screen.
     */
    private fun shown(activity: FragmentActivity, host: Int = R.id.frameRootView): Fragment =
        (activity.supportFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Measures unspecified and lays out at 1000 by 4000, so the rows are attached before they are
     * read.
     */
    private fun list(fragment: Fragment, id: Int = R.id.listRecyclerView): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(id)!!.also { it.measure(0, 0); it.layout(0, 0, 1000, 4000) }

    private fun rowTexts(fragment: Fragment): List<String> {
        val recycler = list(fragment)
        return (0 until recycler.childCount).flatMap { AppDriver.views(recycler.getChildAt(it)) }
            .filterIsInstance<TextView>().map { it.text.toString() }
    }

    /**
     * Takes the last row holding a TextView whose text is exactly the given text; this throws if
     * no row matches.
     */
    private fun row(fragment: Fragment, text: String): View {
        val recycler = list(fragment)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .last { row -> AppDriver.views(row).any { it is TextView && it.text.toString() == text } }
    }

    /** On the add screen: names the favourite (unless locked), searches the sheet for [query], picks the first place and saves. */
    private fun addPlace(add: FavouriteAddFragment, query: String, name: String?) {
        // resetButton acts as save. It is disabled until a place is picked and, when the name is
        // editable, until a name is typed.
        val views = SearchToolbarBinding.bind(add.requireView())
        assertFalse(views.resetButton.isEnabled) // no place chosen yet
        // Tapping content opens the search sheet, whose first fragment inside SEARCH_CONTAINER is
        // the location search.
        views.content.performClick()
        val search = (add.childFragmentManager.findFragmentById(R.id.SEARCH_CONTAINER) as NavHostFragment)
            .childFragmentManager.fragments.first() as FavouriteLocationSearchFragment
        search.getSearchField().setText(query)
        assertTrue(AppDriver.waitFor { list(search, R.id.searchRecyclerView).childCount > 0 })
        // Picks the first result, and idles so the choice reaches the add screen before the button
        // states are checked.
        list(search, R.id.searchRecyclerView).getChildAt(0).performClick()
        idle()
        // A null name is for a locked name such as Home, which keeps its preset text.
        name?.let {
            assertFalse(views.resetButton.isEnabled) // no name yet
            views.searchInput.setText(it)
        }
        assertTrue(views.resetButton.isEnabled)
        views.resetButton.performClick()
    }

    private fun swipe(fragment: FavouriteManageListFragment, text: String) {
        val recycler = list(fragment)
        // Calls onSwiped directly on a new callback bound to the fragment's adapter, passing the
        // row's view holder and a left swipe.
        SwipeToDeleteCallback(fragment.listAdapter).onSwiped(recycler.getChildViewHolder(row(fragment, text)), ItemTouchHelper.LEFT)
    }

    /** A verified account, made as another client would make it, logged in from onboarding. */
    private fun signedInMain(): MainActivity {
        // Registers a device with the backend and then an account under that device's token, the
        // way another client would.
        val device = AppDriver.call(backend, "POST", "accounts/register-device", """{"clientType":"android","deviceModel":"test"}""")
        AppDriver.call(backend, "POST", "accounts/register",
            """{"firstName":"Ann","lastName":"Lee","email":"ann@example.com","password":"Secret123","phone":"07700900123"}""",
            device["accessToken"].asString)
        // Reads the verification code from the first mail in the backend's outbox and verifies the
        // account with it.
        val mail = AppDriver.call(backend, "GET", "_stub/outbox?email=ann@example.com")["mails"].asJsonArray[0]
        AppDriver.call(backend, "GET", "accounts/verify-email?code=" + mail.asJsonObject["code"].asString)
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        // onboarding's left button leads to login; submitting the form must lead to MainActivity.
        ButtonPanelBinding.bind(AppDriver.content(onboarding)).leftButton.performClick()
        val login = AppDriver.follow(onboarding) as LoginActivity
        with(LinearFormBinding.bind(AppDriver.content(login))) {
            emailInput.setText("ann@example.com")
            passwordInput.setText("Secret123")
            primaryButton.performClick()
        }
        return AppDriver.follow(login) as MainActivity
    }

    @Test
    fun `a signed-in user's hub lists home, work and the other places, and home is set from the search`() {
        val main = signedInMain()
        val hub = favourites(main)
        val general = shown(hub)
        // A signed-in hub lists the Saved places, Home, Work and Add a place rows.
        assertTrue(AppDriver.waitFor { rowTexts(general).containsAll(listOf("Saved places", "Home", "Work", "Add a place")) })
        row(general, "Home").performClick()
        idle()
        val add = shown(hub) as FavouriteAddFragment
        val name = SearchToolbarBinding.bind(add.requireView()).searchInput
        // Tapping Home opens the add screen with the name fixed and its input disabled, so
        // addPlace is given no name.
        assertEquals("Home", name.text.toString())
        assertFalse(name.isEnabled)
        addPlace(add, "Infirmary", null)
        // Saving must leave the add screen for a list that shows the chosen place's name.
        assertTrue(AppDriver.waitFor { shown(hub) !== add && rowTexts(shown(hub)).contains("Kelbridge Royal Infirmary") })
    }

    @Test
    fun `a named place is saved, the same place again replaces it, it is renamed from the list, and a swipe removes the last one`() {
        val main = guestMain()
        var hub = favourites(main)
        assertTrue(AppDriver.waitFor { rowTexts(shown(hub)).contains("Add a place") })
        // Both names are saved for the same search, so Pool replaces Gym; the list below must then
        // hold Pool and not Gym.
        listOf("Gym", "Pool").forEach { name ->
            row(shown(hub), "Add a place").performClick()
            idle()
            addPlace(shown(hub) as FavouriteAddFragment, "Leisure", name)
            assertTrue(AppDriver.waitFor { shown(hub) is FavouritesGeneralManageFragment })
        }
        hub = favourites(main) // a fresh hub: the list's tap alone makes it a saved place's edit
        assertTrue(AppDriver.waitFor { rowTexts(shown(hub)).contains("Saved places") })
        row(shown(hub), "Saved places").performClick()
        idle()
        assertTrue(AppDriver.waitFor { rowTexts(shown(hub)).containsAll(listOf("Pool", "Northfield Leisure Centre")) })
        assertFalse(rowTexts(shown(hub)).contains("Gym"))
        row(shown(hub), "Pool").performClick()
        idle()
        val edit = SearchToolbarBinding.bind((shown(hub) as FavouriteAddFragment).requireView())
        assertEquals("Pool", edit.searchInput.text.toString())
        // Renaming from the list and saving must return to the places list, which shows Baths and
        // no longer shows Pool.
        edit.searchInput.setText("Baths")
        edit.resetButton.performClick()
        assertTrue(AppDriver.waitFor { (shown(hub) as? FavouriteLocationsFragment)?.let { rowTexts(it).contains("Baths") } == true })
        val places = shown(hub) as FavouriteLocationsFragment
        assertFalse(rowTexts(places).contains("Pool"))
        swipe(places, "Baths")
        // Each poll reloads the favourites and idles; it ends once no place item is left.
        assertTrue(AppDriver.waitFor { places.viewModel.loadFavourites(); idle(); places.viewModel.locations.value!!.none { it is FavouriteLocationItem } })
    }

    private fun mapSheetSearch(main: MainActivity): Fragment =
        AppDriver.mapSheetSearch(tab(main, R.id.mainFragment) as JourneyMapFragment)

    private fun sheetRow(search: Fragment, text: String): View? {
        // Unlike row, this takes the first match and returns null when nothing matches, so it can
        // be polled.
        val recycler = list(search, R.id.resultList)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { row -> AppDriver.views(row).any { it is TextView && it.text.toString() == text } }
    }

    @Test
    fun `a journey saved as journey details saves it is listed in the planner and opens again, and a swipe removes it`() {
        val main = guestMain()
        val core = main.coreComponent()
        val from = Location("Kelbridge Bus Station", "KB01", Position(-1.545, 53.799), 0, "EXT-KB01", LocationType.Other)
        val to = Location("Town Hall", "KB03", Position(-1.556, 53.801), 0, "EXT-KB03", LocationType.Other)
        // Saves the journey straight through the favourites provider, and blocks until it is
        // stored, before the map sheet is opened.
        FavouritesModule().provideFavouriteJourneyProvider(Schedulers.io(), DataModule().provideFavouriteLocationDao(main),
            DataModule().provideFavouriteJourneyDao(main), core.resourceUtil(), core.provideRestApi())
            .addFavouriteJourney("To the town hall", from, to, JourneyTravelTime(TravelTimeOption.DEPARTURE, 0, SelectedTimeType.NOW))
            .blockingAwait()
        val search = mapSheetSearch(main)
        assertTrue(AppDriver.waitFor { sheetRow(search, main.getString(R.string.saved_journeys)) != null })
        sheetRow(search, main.getString(R.string.saved_journeys))!!.performClick()
        // The saved journeys screen is the last child of the search's parent fragment; it must
        // list the name and both stops.
        assertTrue(AppDriver.waitFor { search.parentFragment!!.childFragmentManager.fragments.last() is FavouriteJourneysFragment })
        val journeys = search.parentFragment!!.childFragmentManager.fragments.last() as FavouriteJourneysFragment
        assertTrue(AppDriver.waitFor { rowTexts(journeys).containsAll(listOf("To the town hall", "Kelbridge Bus Station", "Town Hall")) })
        row(journeys, "To the town hall").performClick()
        // Tapping the journey must start the journey search activity.
        assertEquals("com.obvovik.journey.journeysearchflow.JalviTorActivity", AppDriver.nextStarted(main)!!.component!!.className)
        swipe(journeys, "To the town hall")
        // The swipe removes the journey; each poll reloads the list until it is empty.
        assertTrue(AppDriver.waitFor { journeys.viewModel.loadFavourites(); idle(); journeys.viewModel.journeysLiveData.value!!.isEmpty() })
    }

    @Test
    fun `home set from the map's short-cut fills the destination when chosen`() {
        val main = guestMain()
        val map = tab(main, R.id.mainFragment) as JourneyMapFragment
        val cards = map.requireView().findViewById<ViewGroup>(R.id.journeyCards)!!
        // The map shows two short-cut cards once loaded; the first is home.
        assertTrue(AppDriver.waitFor { cards.childCount == 2 })
        // A saved home's short-cut reads "Home" as an unset one does; its icon tells them apart.
        val icon = { shadowOf(AppDriver.views(cards.getChildAt(0)).filterIsInstance<ImageView>().first().drawable).createdFromResId }
        val unset = icon()
        cards.getChildAt(0).performClick()
        // The card's intent is started to get the add screen, and addPlace saves the place found
        // by the Infirmary search.
        val add = AppDriver.start(AppDriver.nextStarted(main)!!) as FavouriteAddActivity
        idle()
        addPlace(shown(add) as FavouriteAddFragment, "Infirmary", null)
        assertTrue(AppDriver.waitFor { add.isFinishing })
        // Only the icon tells that a home is now saved, so the wait ends once it differs from the
        // icon of an unset home.
        assertTrue(AppDriver.waitFor { icon() != unset }) // the card shows a saved home
        cards.getChildAt(0).performClick()
        // Tapping the card again must start the journey search activity.
        val search = AppDriver.start(AppDriver.nextStarted(main)!!)
        assertEquals("com.obvovik.journey.journeysearchflow.JalviTorActivity", search.javaClass.name)
        // The search screen opens after home was set as the destination, and shows it.
        assertTrue(AppDriver.waitFor { AppDriver.views(search.findViewById(R.id.secondSearchField)!!)
            .filterIsInstance<TextView>().any { "Infirmary" in it.text } })
    }
}
