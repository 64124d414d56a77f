/*
 * Replaces the whole tiles list through copy with value, keeping the other fields.
 */
package com.amazon.sos.paging_readiness.reducers

object TilesSetter : (ReadinessState, List<ReadinessTile>) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: List<ReadinessTile>) =
        readinessState.copy(tiles = value)
}
