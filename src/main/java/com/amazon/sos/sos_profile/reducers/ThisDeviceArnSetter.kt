/*
 * Returns a state copy with thisDeviceArn replaced by the given string.
 */
package com.amazon.sos.sos_profile.reducers

object ThisDeviceArnSetter : (SosProfileState, String) -> SosProfileState by { state, value ->
  state.copy(thisDeviceArn = value)
}
