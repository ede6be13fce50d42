/*
 * Exposes the Application as the app-wide Context and builds resource, date-time and executor
 * helpers from it.
 */
package com.obvovik.core.di.module

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.obvovik.core.di.scope.AppScope
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.util.AppExecutors
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.TimeWrapper
import dagger.Module
import dagger.Provides

/**
 * Application-wide helpers derived from the Application.
 */
@Module
class UtilityModule {

    @Provides
    @ForApplication
    fun context(application: Application): Context = application

    /**
     * Unscoped, so it is read from the Application on each injection.
     */
    @Provides
    fun providesResources(application: Application): Resources = application.resources

    /**
     * App-scoped: one ResourceUtil over the application's resources.
     */
    @Provides
    @AppScope
    fun provideResourceUtil(resources: Resources): ResourceUtil = ResourceUtil(resources)

    /**
     * Unscoped, so each injection calls DateTimeUtil.getInstance again with the injected
     * TimeWrapper.
     */
    @Provides
    fun provideDateTimeUtil(timeWrapper: TimeWrapper): DateTimeUtil = DateTimeUtil.getInstance(timeWrapper)

    /**
     * App-scoped, so the whole app shares one AppExecutors.
     */
    @Provides
    @AppScope
    fun providesAppExecutors(): AppExecutors = AppExecutors()
}
