package com.obvovik.core.di.scope

import javax.inject.Qualifier

/**
 * The Scheduler that domain work (mapping, computing) runs on (computation).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForDomain
