/*
 * Returns the state's String-keyed deviceRisks map as stored; DeviceRisksSetter replaces that map
 * whole.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object DeviceRisksGetter : (ReadinessState) -> Map<String, DeviceSettingsRisk> {
    override fun invoke(readinessState: ReadinessState): Map<String, DeviceSettingsRisk> =
        readinessState.deviceRisks
}
