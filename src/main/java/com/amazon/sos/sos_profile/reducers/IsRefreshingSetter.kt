/*
 * Copies the profile state with the refreshing flag set to the given value, true or false.
 */
package com.amazon.sos.sos_profile.reducers

object IsRefreshingSetter : (SosProfileState, Boolean) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState, isRefreshing: Boolean): SosProfileState {
        return sosProfileState.copy(isRefreshing=isRefreshing)
    }
}
