package com.obvovik.base

import android.content.Intent
import android.os.Build
import app.di3.DaggerApplicationComponent
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.BackgroundRequestScheduler
import app.session.UserSessionManager
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.intentTo
import com.obvovik.core.util.bus.ReLoginEvent
import com.obvovik.core.util.bus.RxBus
import com.obvovik.core.util.bus.TokenRefreshFailed
import com.obvovik.core.util.tracking.GTMTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * The application the manifest names. BaseApplication builds the core graph; this class builds the
 * application graph on top of it, which sets [serviceManager], and does the start-up work the rest
 * of the code relies on.
 */
class BusApplication : BaseApplication() {

    /** Set by ApplicationInjector when the application graph injects this object. */
    lateinit var serviceManager: UserSessionManager

    private val busSubscriptions = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // UserRepository keeps the tokens in Hawk, on top of the core graph's encrypted storage.
        BackgroundRequestScheduler.enqueue(this, coreComponent.provideEncryptedStorage())
        AndroidThreeTen.init(this)
        setVersion()
        DaggerApplicationComponent.builder()
            .application(this)
            .coreComponent(coreComponent)
            .sharedPreferencesModule(SharedPreferencesModule(this))
            .build()
            .inject(this)
        // GTM events need their analytics instance (a stand-in here). The Facebook SDK is real and
        // needs an app id that this build has not, so its tracker is not started.
        GTMTracker.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        listenToSessionEvents()
    }

    private fun setVersion() {
        val info = packageManager.getPackageInfo(packageName, 0)
        VERSION_NAME = info.versionName ?: ""
        @Suppress("DEPRECATION")
        VERSION_CODE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            info.versionCode
        }
    }

    /**
     * TokenInterceptor posts ReLoginEvent when the refresh token is rejected, and TokenRefreshFailed
     * after repeated server errors from the refresh endpoint.
     */
    private fun listenToSessionEvents() {
        RxBus.listen<ReLoginEvent>(android = false) { event ->
            serviceManager.refreshDevice(event.refreshDevice)
                .subscribe({ Timber.d("Device session renewed") }, Timber::e)
                .addTo(busSubscriptions)
        }.addTo(busSubscriptions)
        RxBus.listen<TokenRefreshFailed> {
            Timber.w("Token refresh keeps failing; opening the maintenance screen")
            startActivity(intentTo(Activities.MaintenanceActivity).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }.addTo(busSubscriptions)
    }

    /** Starts the help chat (Zendesk's stand-in, stubs/zendesk), keyed by the app's package. */
    override fun initChat() {
        zendesk.chat.Chat.INSTANCE.init(this, packageName)
    }
}
