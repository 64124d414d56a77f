/*
 * Immutable state for the paging readiness screen: risk-fetch progress, readiness tiles,
 * push-notification check, device activation and logout status, plus device risks keyed by string
 * and the risk currently viewed.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

data class ReadinessState(
    val getRisksState: GetRisksState = GetRisksState(),
    val tiles: List<ReadinessTile> = emptyList(),
    val pushNotificationReadinessCheck: PushNotificationReadinessCheck = PushNotificationReadinessCheck.None,
    val activationStatus: DeviceActivationState = DeviceActivationState.None,
    val logoutStatus: LogoutStatus = LogoutStatus.None,
    val deviceRisks: Map<String, DeviceSettingsRisk> = emptyMap(),
    val currentlyViewedRisk: DeviceSettingsRisk? = null,
    val getDeviceRisksState: GetRisksState = GetRisksState()
) {
    companion object
}
