/*
 * Reads the activation status out of a readiness state; ActivationStatusSetter writes the same
 * field back.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.login.reducers.DeviceActivationState

object ActivationStatusGetter : (ReadinessState) -> DeviceActivationState {
    override fun invoke(readinessState: ReadinessState): DeviceActivationState = readinessState.activationStatus
}
