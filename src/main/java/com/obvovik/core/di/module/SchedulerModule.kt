package com.obvovik.core.di.module

import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.di.scope.ForUi
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named

/**
 * The schedulers each layer runs on: network (data) work on io, domain work on computation, UI
 * work observed on the main thread.
 */
@Module
class SchedulerModule {

    @Provides
    @ForData
    fun providesNetworkScheduler(): Scheduler = Schedulers.io()

    @Provides
    @ForDomain
    fun providesDomainScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @ForUi
    fun providesUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Off the main thread, for work a screen starts (computing, not waiting on I/O).
     */
    @Provides
    @Named(UI_BACKGROUND)
    fun providesUiBackgroundScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @Named(UI_FOREGROUND)
    fun providesUiForegroundScheduler(): Scheduler = AndroidSchedulers.mainThread()

    companion object {
        const val UI_BACKGROUND = "uiBackground"
        const val UI_FOREGROUND = "uiForeground"
    }
}
