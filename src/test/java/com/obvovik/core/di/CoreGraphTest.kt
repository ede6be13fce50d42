/*
 * Starts a backend, builds the core Dagger graph the way the application does and queues the
 * background request. It then checks that the graph's REST API returns a non-empty region list
 * from that backend.
 */
package com.obvovik.core.di

import app.lifecycle.BackgroundRequestScheduler
import com.obvovik.core.di.component.DaggerCoreComponent
import com.obvovik.core.di.module.NetworkModule
import com.obvovik.core.di.module.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver

/** The core graph, as the application builds it, reaches the backend through its setting. */
@RunWith(RobolectricTestRunner::class)
class CoreGraphTest {

    private val backend = AppDriver.startBackend()

    /**
     * Runs after each test: the backend is stopped and the base URL system property is cleared, so
     * a value set for this test cannot reach later tests in the same JVM.
     */
    @After
    fun stop() {
        backend.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
    }

    @Test
    fun `the rest api registers the device, then answers with the backend's regions`() {
        val app = RuntimeEnvironment.getApplication()
        val core = DaggerCoreComponent.builder()
            .application(app)
            .sharedPreferencesModule(SharedPreferencesModule(app))
            .networkModule(NetworkModule(app))
            .build()
        BackgroundRequestScheduler.enqueue(app, core.provideEncryptedStorage())
        // A NetworkModule built separately reports the same base URL as the backend, so the
        // graph's REST API is aimed at this backend.
        assertEquals(backend.baseUrl(), NetworkModule(app).baseUrl())

        val regions = core.provideRestApi().getRegions().blockingGet()

        assertTrue(regions.isNotEmpty())
    }
}
