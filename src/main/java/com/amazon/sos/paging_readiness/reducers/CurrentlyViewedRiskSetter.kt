/*
 * Sets currentlyViewedRisk to a non-null risk through copy; clearing it takes
 * NullableCurrentlyViewedRiskSetter, which accepts null.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object CurrentlyViewedRiskSetter : (ReadinessState, DeviceSettingsRisk) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: DeviceSettingsRisk) =
        readinessState.copy(currentlyViewedRisk = value)
}
