/*
 * Sets the default error flow: every handled throwable is logged through Timber. It is then passed
 * to handleErrorFurther unless shouldHandleErrorFurther is overridden to return false.
 */
package com.obvovik.core.base

import timber.log.Timber

interface BaseErrorHandler {
    fun handleError(throwable: Throwable) {
        logError(throwable)

        if (shouldHandleErrorFurther()) {
            handleErrorFurther(throwable)
        }
    }

    fun handleErrorFurther(throwable: Throwable) {
        // Implement further error handling if needed
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun shouldHandleErrorFurther(): Boolean {
        return true
    }
}
