/*
 * Returns the refreshing flag from the profile state, read directly without any change.
 */
package com.amazon.sos.sos_profile.reducers

object IsRefreshingGetter : (SosProfileState) -> Boolean {
    override fun invoke(sosProfileState: SosProfileState): Boolean {
        return sosProfileState.isRefreshing
    }
}
