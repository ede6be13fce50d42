/*
 * Base Application class that builds one Dagger CoreComponent on first use and shares it through a
 * static lookup. The companion object holds process-wide mutable switches for mock responses, UI
 * visibility and version info, which Kotlin or Java code reads and writes as statics.
 */
package com.obvovik.core.base

import android.app.Application
import android.content.Context
import com.obvovik.core.di.component.CoreComponent
import com.obvovik.core.di.component.DaggerCoreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.core.di.module.NetworkModule
import com.obvovik.core.di.module.SharedPreferencesModule

abstract class BaseApplication(useMockServer: Boolean = false) : Application(),
    ZendeskApplication {

    /**
     * Built lazily on first access, so the component and its modules are created once per process
     * from this application.
     */
    protected val coreComponent: CoreComponent by lazy {
        DaggerCoreComponent.builder()
            .application(this)
            .sharedPreferencesModule(SharedPreferencesModule(this))
            .downloadModule(DownloadModule(this))
            .networkModule(NetworkModule(this))
            .build()
    }

    init {
        // The constructor writes a global flag, so the value passed by the concrete subclass
        // applies process-wide.
        USE_MOCK = useMockServer
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must follow super.onCreate(), and this call is also what first builds the
        // component.
        coreComponent.inject(this)
    }

    companion object {
        @JvmStatic
        var USE_MOCK = false
        @JvmStatic
        var USE_MOCK_LOGIN = false
        @JvmStatic
        var USE_MOCK_USER_DETAILS = false
        @JvmStatic
        var USE_MOCK_SUBSCRIBE_MARKETING = false
        @JvmStatic
        var USE_MOCK_AUTO_COMPLETE = false
        @JvmStatic
        var USE_MOCK_SEARCH_RESULTS = false
        @JvmStatic
        var USE_MOCK_SERVICE_DETAILS = false
        @JvmStatic
        var USE_MOCK_ZONES = false
        @JvmStatic
        var USE_MOCK_ZONE_POLYGON = false
        @JvmStatic
        var USE_MOCK_DEPARTURES = false
        @JvmStatic
        var USE_MOCK_TICKET_ORDER = false
        @JvmStatic
        var USE_MOCK_JOURNEY_DETAILS = false
        @JvmStatic
        var USE_MOCK_TICKETS = false
        /**
         * Fare and fare-detail mocks default to on, unlike the other mock switches.
         */
        @JvmStatic
        var USE_MOCK_FARES = true
        @JvmStatic
        var USE_MOCK_FARES_DETAILS = true
        @JvmStatic
        var USE_MOCK_APP_CONFIG = false
        @JvmStatic
        var USE_MOCK_FOR_CLIENT_TOKEN = false
        @JvmStatic
        var USE_MOCK_NEARBY_STOPS = false

        @JvmStatic
        var IS_LIKE_VISIBLE_FOR_SERVICE_LIST = true
        @JvmStatic
        var IS_SHARE_VISIBLE_FOR_SERVICE_LIST = true
        @JvmStatic
        var ARE_SAVED_LOCATIONS_VISIBLE = true

        @JvmStatic
        var IS_FILTER_VISIBLE = true
        @JvmStatic
        var IS_GUEST_CHECKOUT_ALLOWED = false

        @JvmStatic
        var VERSION_NAME = ""
        @JvmStatic
        var VERSION_CODE = 1

        /**
         * Casts the application context, so it throws if the app's Application class does not
         * extend BaseApplication.
         */
        @JvmStatic
        fun coreComponent(context: Context) = (context.applicationContext as BaseApplication).coreComponent
    }
}
