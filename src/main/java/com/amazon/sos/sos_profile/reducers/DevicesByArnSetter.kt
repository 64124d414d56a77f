/*
 * Replaces the whole ARN-to-device map through copy; the parameter takes non-null devices, which
 * the stored map's nullable value type also accepts.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetSosProfileQuery

object DevicesByArnSetter : (SosProfileState, Map<String,GetSosProfileQuery.Device>) -> SosProfileState {
    override fun invoke(
        sosProfileState: SosProfileState,
        devicesByArn: Map<String,GetSosProfileQuery.Device>
    ): SosProfileState {
        return sosProfileState.copy(devicesByArn = devicesByArn)
    }
}
