/*
 * Returns the edit-device state held in the profile state, read directly without an absent case.
 */
package com.amazon.sos.sos_profile.reducers

object EditDeviceStateGetter : (SosProfileState) -> EditDeviceState {
    override fun invoke(sosProfileState: SosProfileState): EditDeviceState {
        return sosProfileState.editDeviceState
    }
}
