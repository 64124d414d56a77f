/*
 * Returns the delete-device state directly; unlike the Either-based getters, there is no absent
 * case.
 */
package com.amazon.sos.sos_profile.reducers

object DeleteDeviceStateGetter : (SosProfileState) -> DeleteDeviceState {
    override fun invoke(sosProfileState: SosProfileState): DeleteDeviceState {
        return sosProfileState.deleteDeviceState
    }
}
