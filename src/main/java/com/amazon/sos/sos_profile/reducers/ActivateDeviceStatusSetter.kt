/*
 * Returns a copy of the profile state with the activate-device status set; the non-null parameter
 * cannot clear it back to null.
 */
package com.amazon.sos.sos_profile.reducers

object ActivateDeviceStatusSetter : (SosProfileState, ActivateDeviceStatus) -> SosProfileState {
    override fun invoke(
        sosProfileState: SosProfileState,
        value: ActivateDeviceStatus
    ): SosProfileState {
        return sosProfileState.copy(activateDeviceStatus = value)
    }
}
