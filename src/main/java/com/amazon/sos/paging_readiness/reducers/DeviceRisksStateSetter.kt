/*
 * Writes getDeviceRisksState through copy, leaving getRisksState, which has the same GetRisksState
 * type, as it was.
 */
package com.amazon.sos.paging_readiness.reducers

object DeviceRisksStateSetter : (ReadinessState, GetRisksState) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: GetRisksState) =
        readinessState.copy(getDeviceRisksState = value)
}
