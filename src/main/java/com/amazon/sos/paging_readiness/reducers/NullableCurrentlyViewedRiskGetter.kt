/*
 * Reads currentlyViewedRisk as a nullable value, giving null when no risk is viewed, where
 * CurrentlyViewedRiskEitherGetter gives Left instead.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object NullableCurrentlyViewedRiskGetter : (ReadinessState) -> DeviceSettingsRisk? {
    override fun invoke(readinessState: ReadinessState): DeviceSettingsRisk? =
        readinessState.currentlyViewedRisk
}
