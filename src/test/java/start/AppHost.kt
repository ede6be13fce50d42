package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Starts the program as Android would, under Robolectric: the backend stand-in, then the
 * application class and the launcher activity from the manifest. It lets the app route, prints
 * the screen it reached and the texts it shows, and saves a picture of it to target/screen.png.
 * Run it with `mvn test -Dtest=AppHost` (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost : BackendTest() {

    @Test
    fun start() {
        println("Backend stand-in: ${backend.baseUrl()}")
        val screen = AppDriver.follow(AppDriver.launch())
        println("Screen: ${screen.javaClass.name}")
        AppDriver.texts(screen).forEach { println("  text: $it") }
        val picture = File("target/screen.png")
        AppDriver.screenshot(screen, picture)
        println("Picture: ${picture.absolutePath}")
    }
}
