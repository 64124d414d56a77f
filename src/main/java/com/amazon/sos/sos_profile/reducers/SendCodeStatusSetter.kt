/*
 * Returns a state copy whose sendCodeStatus is the given non-null status.
 */
package com.amazon.sos.sos_profile.reducers

object SendCodeStatusSetter : (SosProfileState, SendCodeStatus) -> SosProfileState by { state, value ->
  state.copy(sendCodeStatus = value)
}
