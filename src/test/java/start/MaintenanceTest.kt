/*
 * Starts a local HTTP server that answers every path with a 500 status and a JSON error body.
 * Before any test runs, it points the api.baseUrl system property at that server. The test then
 * checks that launching the app ends on the maintenance screen.
 */
package start

import com.obvovik.maintenanceflow.MaintenanceActivity
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** A server error while the splash loads opens the maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {

    companion object {
        /** A backend that is down: every request gets the server's 500 error body. */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

        @BeforeClass @JvmStatic
        fun startServer() {
            // The root context matches every request path.
            server.createContext("/") { ex ->
                val body = """{"refId":"ref-1","errorMessage":"down","messageKey":"INTERNAL_ERROR"}""".toByteArray()
                ex.sendResponseHeaders(500, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            server.start()
            // Port 0 lets the system pick a free port, so the URL is built after start from the
            // address the server is bound to.
            System.setProperty("api.baseUrl", "http://127.0.0.1:${server.address.port}/api/")
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop(0)
        }
    }

    @Test
    fun `a server error during the splash opens maintenance`() {
        assertTrue(AppDriver.follow(AppDriver.launch()) is MaintenanceActivity)
    }
}
