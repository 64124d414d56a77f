/*
 * Reads getDeviceRisksState, a GetRisksState kept apart from the getRisksState field that
 * RisksStateGetter reads.
 */
package com.amazon.sos.paging_readiness.reducers

object DeviceRisksStateGetter : (ReadinessState) -> GetRisksState {
    override fun invoke(readinessState: ReadinessState): GetRisksState {
        return readinessState.getDeviceRisksState
    }
}
