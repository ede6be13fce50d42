/*
 * Adds this disposable to the composite and returns it unchanged, so registration can sit at the
 * end of a chain.
 */
package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
