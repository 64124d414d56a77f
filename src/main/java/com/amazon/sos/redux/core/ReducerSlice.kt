/*
 * Lets a reducer handle one focused part of a larger state: the lens reads that part, reduceSlice
 * transforms it, and the lens writes the result back into the whole state.
 */
package com.amazon.sos.redux.core

import arrow.optics.PLens

abstract class ReducerSlice<S : State, SubState>(
    private val lens: PLens<S, S, SubState, SubState>
) : Reducer<S> {

    abstract fun reduceSlice(action: Action, subState: SubState): SubState

    override fun reduce(action: Action, state: S): S {
        val subState = lens.get(state)
        val newSubState = reduceSlice(action, subState)
        return lens.set(state, newSubState)
    }
}
