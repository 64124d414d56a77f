/*
 * Returns the readiness state passed in, rebuilt through copy with only activationStatus replaced
 * by the given value.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.login.reducers.DeviceActivationState

object ActivationStatusSetter : (ReadinessState, DeviceActivationState) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: DeviceActivationState): ReadinessState =
        readinessState.copy(activationStatus = value)
}
