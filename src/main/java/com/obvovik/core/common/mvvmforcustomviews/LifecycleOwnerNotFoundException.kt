package com.obvovik.core.common.mvvmforcustomviews

/**
 * This exception will be thrown in the event of parent Context not implementing [androidx.lifecycle.LifecycleOwner] interface
 *
 * @param message Message to be delivered in the exception
 */
class LifecycleOwnerNotFoundException(message: String? = null) : Throwable(message)
