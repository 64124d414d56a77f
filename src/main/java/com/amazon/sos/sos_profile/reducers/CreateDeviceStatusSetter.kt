/*
 * Returns a copy of the state with the create-device status replaced; passing null to clear it is
 * not possible here.
 */
package com.amazon.sos.sos_profile.reducers

object CreateDeviceStatusSetter : (SosProfileState, CreateDeviceStatus) -> SosProfileState {
    override fun invoke(
        sosProfileState: SosProfileState,
        value: CreateDeviceStatus
    ): SosProfileState {
        return sosProfileState.copy(createDeviceStatus = value)
    }
}
