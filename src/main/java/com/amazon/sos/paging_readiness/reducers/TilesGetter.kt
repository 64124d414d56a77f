/*
 * Returns the state's list of readiness tiles as stored.
 */
package com.amazon.sos.paging_readiness.reducers

object TilesGetter : (ReadinessState) -> List<ReadinessTile> {
    override fun invoke(readinessState: ReadinessState): List<ReadinessTile> =
        readinessState.tiles
}
