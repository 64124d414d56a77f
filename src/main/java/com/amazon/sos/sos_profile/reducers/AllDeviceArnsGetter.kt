/*
 * Returns the state's list of all device ARNs directly, with no filtering applied.
 */
package com.amazon.sos.sos_profile.reducers

object AllDeviceArnsGetter: (SosProfileState) -> List<String> {
    override fun invoke(sosProfileState: SosProfileState): List<String> {
        return sosProfileState.allDeviceArns
    }
}
