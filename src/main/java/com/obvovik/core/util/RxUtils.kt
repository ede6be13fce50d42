package com.obvovik.core.util

import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/*Extension and helper methods for RxJava*/

fun <T> Observable<T>.applyComputationSchedulers(): Observable<T> {
    return subscribeOn(Schedulers.computation())
        .unsubscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.applyIOSchedulers(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * clear() disposes the contents but leaves the composite reusable.
 */
fun clearSubscriptions(compositeDisposable: CompositeDisposable?) {
    compositeDisposable?.clear()
}

/**
 * With retryCount 3, the retries wait 1s, 2s and 3s. An error after the last retry ends the stream
 * with that error.
 */
fun <T : Any?> Observable<T>.retryObservable(retryCount: Int): Observable<T> {
    return this.retryWhen { errors ->
        Timber.e("errors $errors")
        val range = Observable.range(1, retryCount + 1)
        // Retries up to retryCount times, waiting one second longer before each attempt
        errors.zipWith(range, BiFunction<Throwable, Int, Int> { t1, t2 -> if (t2 > retryCount) throw t1 else t2 }).flatMap {
            // The emitted range value is the delay in seconds.
            Observable.timer(it.toLong(), TimeUnit.SECONDS)
        }
    }
}

/**
 * Tolerates a null disposable.
 */
fun unSubscribeIfNotNull(disposable: Disposable?) {
    if (disposable != null)
        disposable.dispose()
}

fun <T> Single<T>.applyComputationSchedulers(): Single<T> {
    return subscribeOn(Schedulers.computation())
        .unsubscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.applyIOSchedulers(): Single<T> {
    return subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Each call creates its own pool of `threads` threads, shut down once the Single ends or is
 * disposed, and `threads` must be positive. Results are delivered on the main thread.
 */
fun <T> Single<T>.applyComputationSchedulers(threads: Int): Single<T> {
    val executor = Executors.newFixedThreadPool(threads)
    val scheduler = Schedulers.from(executor)
    return subscribeOn(scheduler)
        .doFinally { executor.shutdown() }
        .unsubscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.applyComputationSchedulers(): Completable {
    return subscribeOn(Schedulers.computation())
        .unsubscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}
