/*
 * Adds a Disposable to a CompositeDisposable so it is disposed with the group.
 */
package com.amazon.sos.util.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
