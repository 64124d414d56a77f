/*
 * Returns the initial navigator route string straight from the profile state, with no fallback.
 */
package com.amazon.sos.sos_profile.reducers

object InitialNavigatorRouteGetter : (SosProfileState) -> String {
    override fun invoke(sosProfileState: SosProfileState): String {
        return sosProfileState.initialNavigatorRoute
    }
}
