package app.rx

import r8.CompositeDisposable
import r8.Disposable

/**
 * Returns the receiver unchanged so the call can sit inside a chain.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.c(this)
    return this
}
