/*
 * Emits the receiver as a one-item Observable typed to the caller's element type.
 */
package com.amazon.sos.util.extensions

import io.reactivex.Observable

internal fun <T> Any.toObservable(): Observable<T> = Observable.just(this) as Observable<T>
