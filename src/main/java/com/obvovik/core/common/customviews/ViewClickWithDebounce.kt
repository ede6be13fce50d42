/*
 * Runs an action once clicks on a view pause for debounceTime milliseconds, on the main thread.
 */
package com.obvovik.core.common.customviews

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Three quick clicks within 600 ms trigger one action after the last; disposing the result stops
 * it.
 */
fun View.clickWithDebounce(
    debounceTime: Long = 600L,
    action: () -> Unit
): Disposable = clicks()
    .debounce(debounceTime, TimeUnit.MILLISECONDS)
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(
        { action.invoke() },
        { e -> Timber.e(e) }
    )
