/*
 * Reads getRisksState, which is distinct from getDeviceRisksState despite the shared type.
 */
package com.amazon.sos.paging_readiness.reducers

object RisksStateGetter : (ReadinessState) -> GetRisksState {
    override fun invoke(readinessState: ReadinessState): GetRisksState = readinessState.getRisksState
}
