/*
 * Produces a profile state whose delete-device state is replaced through copy, with every other
 * field passed through as it was.
 */
package com.amazon.sos.sos_profile.reducers

object DeleteDeviceStateSetter : (SosProfileState, DeleteDeviceState) -> SosProfileState {
    override fun invoke(
        sosProfileState: SosProfileState,
        deleteDeviceState: DeleteDeviceState
    ): SosProfileState {
        return sosProfileState.copy(deleteDeviceState = deleteDeviceState)
    }
}
