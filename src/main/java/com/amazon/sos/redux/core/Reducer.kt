/*
 * Computes a new state from an action and the current state.
 */
package com.amazon.sos.redux.core

interface Reducer<S : State> {
    fun reduce(action: Action, state: S): S
}
