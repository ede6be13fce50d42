package com.obvovik.core.di.scope

import javax.inject.Qualifier

/**
 * The Scheduler that UI work observes on (the main thread).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForUi
