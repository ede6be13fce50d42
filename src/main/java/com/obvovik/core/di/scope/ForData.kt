package com.obvovik.core.di.scope

import javax.inject.Qualifier

/**
 * The Scheduler that data and network work subscribes on (io).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForData
