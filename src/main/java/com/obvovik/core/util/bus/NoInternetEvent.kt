/*
 * Immutable event value carrying the Throwable given as its cause.
 */
package com.obvovik.core.util.bus

data class NoInternetEvent(val cause: Throwable)
