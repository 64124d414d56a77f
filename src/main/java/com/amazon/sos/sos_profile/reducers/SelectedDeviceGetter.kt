/*
 * Reads selectedDevice from a profile state through its property reference.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetSosProfileQuery

object SelectedDeviceGetter : (SosProfileState) -> GetSosProfileQuery.Device by SosProfileState::selectedDevice
