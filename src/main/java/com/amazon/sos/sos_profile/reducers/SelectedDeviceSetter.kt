/*
 * Returns a state copy with the given device stored as selectedDevice.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetSosProfileQuery

object SelectedDeviceSetter : (SosProfileState, GetSosProfileQuery.Device) -> SosProfileState by { state, value ->
  state.copy(selectedDevice = value)
}
