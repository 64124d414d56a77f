/*
 * Chains reducers so each receives the state returned by the one before, in constructor order.
 * With no reducers the state passes through unchanged.
 */
package com.amazon.sos.redux.util

import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.redux.core.State

class CompositeReducer<S : State>(private vararg val reducers: Reducer<S>) : Reducer<S> {
    override fun reduce(action: Action, state: S): S {
        return reducers.fold(state) { acc, reducer -> reducer.reduce(action, acc) }
    }
}
