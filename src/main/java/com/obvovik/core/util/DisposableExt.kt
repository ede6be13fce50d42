package com.obvovik.core.util

import io.reactivex.disposables.Disposable

/**
 * The extension form of [unSubscribeIfNotNull]: disposes this unless it is null.
 */
fun Disposable?.unSubscribeIfNotNull() = unSubscribeIfNotNull(this)
