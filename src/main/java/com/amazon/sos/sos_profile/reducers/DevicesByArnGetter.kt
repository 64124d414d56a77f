/*
 * Returns the ARN-keyed device map; its values are declared nullable, so a present key can still
 * map to null.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetSosProfileQuery

object DevicesByArnGetter : (SosProfileState) -> Map<String, GetSosProfileQuery.Device?> {
    override fun invoke(sosProfileState: SosProfileState): Map<String, GetSosProfileQuery.Device?> {
        return sosProfileState.devicesByArn
    }
}
