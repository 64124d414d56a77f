/*
 * Copies the profile state with a new initial navigator route; the given string is stored
 * unchecked, with no validation of its value.
 */
package com.amazon.sos.sos_profile.reducers

object InitialNavigatorRouteSetter : (SosProfileState, String) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState,
                        initialNavigatorRoute: String): SosProfileState {
        return sosProfileState.copy(initialNavigatorRoute = initialNavigatorRoute)
    }
}
