package start

import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start, as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendTest() {

    @Test
    fun `with no session the splash leads to onboarding`() {
        assertTrue(AppDriver.follow(AppDriver.launch()) is OnBoardingActivity)
    }
}
