package com.obvovik.core.di.scope

import javax.inject.Qualifier

/**
 * The application-wide Context (or a value tied to it), as opposed to an Activity's.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
