/*
 * Replaces the whole device-ARN list via copy; the given list is stored as is, not merged with the
 * old one.
 */
package com.amazon.sos.sos_profile.reducers

object AllDeviceArnsSetter: (SosProfileState, List<String>) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState, allDeviceArns: List<String>): SosProfileState {
        return sosProfileState.copy(allDeviceArns = allDeviceArns)
    }
}
