/*
 * Writes getRisksState through copy; getDeviceRisksState is written by DeviceRisksStateSetter
 * instead.
 */
package com.amazon.sos.paging_readiness.reducers

object RisksStateSetter : (ReadinessState, GetRisksState) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: GetRisksState): ReadinessState =
        readinessState.copy(getRisksState = value)
}
