/*
 * Sets currentlyViewedRisk through copy and, unlike CurrentlyViewedRiskSetter, accepts null, so
 * passing null clears the viewed risk.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object NullableCurrentlyViewedRiskSetter : (ReadinessState, DeviceSettingsRisk?) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, risk: DeviceSettingsRisk?) =
        readinessState.copy(currentlyViewedRisk = risk)
}
