package start

import com.obvovik.user.onboardingflow.ui.OnBoardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The app's start, as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var backend: BackendServer

        /** Before the application starts, so its graph meets the backend stand-in. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppDriver.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Test
    fun `with no session the splash leads to onboarding`() {
        assertTrue(AppDriver.follow(AppDriver.launch()) is OnBoardingActivity)
    }
}
