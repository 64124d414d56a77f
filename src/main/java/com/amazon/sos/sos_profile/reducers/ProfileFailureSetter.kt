/*
 * Returns a state copy whose profileFailure is the given string.
 */
package com.amazon.sos.sos_profile.reducers

object ProfileFailureSetter : (SosProfileState, String) -> SosProfileState by { state, value ->
  state.copy(profileFailure = value)
}
