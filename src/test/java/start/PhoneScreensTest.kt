package start

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvovik.R
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.mainflow.MainActivity
import com.obvovik.tickets.order.ui.OrderTicketsActivity
import com.obvovik.user.loginflow.login.ui.LoginActivity
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import com.obvovik.user.signupflow.signup.ui.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, drawn as Android
 * draws them: each control and text the code uses has a size, lies on the screen (or in a list or
 * scroll view that brings it there) and is not covered, and the walk goes on by touches at the
 * centres of the views a user taps. A picture of each screen is saved to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreensTest : BackendTest() {

    private val faults = mutableListOf<String>()

    private fun name(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** What a user sees or taps: a control, a text, or a picture. */
    private fun seen(view: View): Boolean = view.isClickable || (view is TextView && view.text.isNotBlank()) ||
        (view is ImageView && view.drawable != null) || view.background != null

    /** Whether a list, a scroll view or a bottom sheet that is not open brings [view] on the screen. */
    private fun scrolls(view: View): Boolean {
        var parent: Any? = view
        while (parent is View) {
            if (parent !== view && (parent is RecyclerView || parent is android.widget.ScrollView ||
                    parent is androidx.core.widget.NestedScrollView || parent is androidx.viewpager.widget.ViewPager)) return true
            val sheet = (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            if (sheet != null && sheet.state != BottomSheetBehavior.STATE_EXPANDED) return true
            parent = parent.parent
        }
        return false
    }

    /** The view a touch at ([x], [y]) of the window lands on first: the topmost one seen there. */
    private fun topAt(view: View, x: Int, y: Int): View? {
        val rect = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            children.asReversed().forEach { child -> topAt(child, x, y)?.let { return it } }
        }
        return if (seen(view)) view else null
    }

    private fun within(view: View, other: View): Boolean {
        var at: View? = view
        while (at != null) { if (at === other) return true; at = at.parent as? View }
        return false
    }

    /** Checks each control and text shown in [part] of [root]'s window, and saves a picture of it as [screen]. */
    private fun check(screen: String, root: View, part: View = root) {
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.screenshot(root, File("target/screens/$screen.png"))
        // touch_outside is the sheet dialog's own view under its sheet, which takes the taps beside it.
        AppDriver.views(part).filter { it.isShown && (it.isClickable || (it is TextView && it.text.isNotBlank())) }
            .filter { it.id != com.google.android.material.R.id.touch_outside }.forEach { view ->
            val rect = Rect()
            when {
                view.width == 0 || view.height == 0 -> faults += "$screen: ${name(view)} is 0 px"
                !view.getGlobalVisibleRect(rect) || rect.width() < view.width / 2 || rect.height() < view.height / 2 ->
                    if (!scrolls(view)) faults += "$screen: ${name(view)} is off the screen"
                else -> topAt(root, rect.centerX(), rect.centerY())?.takeUnless { within(it, view) || within(view, it) }
                    ?.let { faults += "$screen: ${name(view)} is under ${name(it)}" }
            }
        }
    }

    /** A user's tap at the centre of [view], as the window takes it. */
    private fun touch(view: View) {
        val rect = Rect()
        assertTrue("${name(view)} is not on the screen", view.isShown && view.getGlobalVisibleRect(rect))
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun `each screen within three touches of the start shows its controls on a phone and takes their touches`() {
        val onboarding = AppDriver.follow(AppDriver.launch()) as OnBoardingActivity
        check("onboarding", onboarding.window.decorView)
        val panel = ButtonPanelBinding.bind(AppDriver.content(onboarding))
        touch(panel.leftButton)
        val login = AppDriver.follow(onboarding) as LoginActivity
        check("login", login.window.decorView)
        touch(login.findViewById(R.id.errorText)!!)
        check("forgot-password", AppDriver.follow(login).window.decorView)
        touch(panel.rightButton)
        check("signup", (AppDriver.follow(onboarding) as SignUpActivity).window.decorView)

        touch(onboarding.findViewById(R.id.messageText)!!)
        val main = AppDriver.follow(onboarding) as MainActivity
        assertTrue(AppDriver.waitFor { main.isAlertsDisplayed() })
        check("map", main.window.decorView)
        touch(main.findViewById(R.id.flStatus)!!)
        check("alerts", main.window.decorView)
        touch(main.findViewById(R.id.flStatus)!!)
        val map = shown(main) as JourneyMapFragment
        val sheet = BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.pager)!!)
        touch(map.requireView().findViewById(R.id.image)!!)
        assertTrue(AppDriver.waitFor { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        // The open sheet covers the map and its search bar.
        check("map-sheet", main.window.decorView, map.requireView().findViewById(R.id.pager)!!)
        touch(map.requireView().findViewById(R.id.image)!!)
        assertTrue(AppDriver.waitFor { sheet.state == BottomSheetBehavior.STATE_COLLAPSED })
        touch(map.requireView().findViewById(R.id.search)!!)
        var search: DialogFragment? = null
        assertTrue(AppDriver.waitFor { search = map.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull(); search?.dialog?.isShowing == true })
        check("map-search", search!!.dialog!!.window!!.decorView)
        search!!.dismiss()

        listOf(R.id.walletFragment to "wallet", R.id.accountFragment to "account", R.id.catalogFragment to "buy").forEach { (tab, screen) ->
            touch(main.findViewById(tab)!!)
            AppDriver.waitFor(2000) { false }
            check(screen, main.window.decorView)
        }
        val regions = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(AppDriver.waitFor { regions.childCount > 0 })
        touch(regions.getChildAt(0))
        val order = AppDriver.follow(main) as OrderTicketsActivity
        AppDriver.waitFor(2000) { false }
        check("zones", order.window.decorView)
        assertEquals(emptyList<String>(), faults)
    }
}
