package start

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.backend.BackendServer

/**
 * A test class that runs the app against its own backend stand-in, started before the application
 * (whose graph reads the backend's URL when it starts) and stopped after the class.
 */
abstract class BackendTest {

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppDriver.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
