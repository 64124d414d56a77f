/*
 * Replaces the whole deviceRisks map through copy; nothing is merged, so entries missing from
 * value are gone afterwards.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object DeviceRisksSetter : (ReadinessState, Map<String, DeviceSettingsRisk>) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: Map<String, DeviceSettingsRisk>) =
        readinessState.copy(deviceRisks = value)
}
