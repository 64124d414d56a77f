/*
 * Produces a profile state whose edit-device state is replaced through copy, with every other
 * field passed through as it was.
 */
package com.amazon.sos.sos_profile.reducers

object EditDeviceStateSetter : (SosProfileState, EditDeviceState) -> SosProfileState {
    override fun invoke(
        sosProfileState: SosProfileState,
        editDeviceState: EditDeviceState
    ): SosProfileState {
        return sosProfileState.copy(editDeviceState = editDeviceState)
    }
}
