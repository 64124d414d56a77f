/*
 * Maps an action plus the current state to a stream of further actions.
 */
package com.amazon.sos.redux.core

import io.reactivex.Observable

interface Epic<S : State> {
    fun map(action: Action, state: S): Observable<out Action>
}
