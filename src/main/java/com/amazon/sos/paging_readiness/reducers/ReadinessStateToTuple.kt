/*
 * Flattens a readiness state into an eight-slot tuple, one slot per field, in the order
 * getRisksState, tiles, pushNotificationReadinessCheck, activationStatus, logoutStatus,
 * deviceRisks, currentlyViewedRisk, getDeviceRisksState; TupleToReadinessState reads the slots
 * back in that same order.
 */
package com.amazon.sos.paging_readiness.reducers

import arrow.core.Tuple8
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object ReadinessStateToTuple : (ReadinessState) -> Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState> {
    /**
     * Slots one and eight both hold a GetRisksState, so swapping getRisksState and
     * getDeviceRisksState here would still compile but mix the two up.
     */
    override fun invoke(readinessState: ReadinessState): Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState> =
        Tuple8(
            readinessState.getRisksState,
            readinessState.tiles,
            readinessState.pushNotificationReadinessCheck,
            readinessState.activationStatus,
            readinessState.logoutStatus,
            readinessState.deviceRisks,
            readinessState.currentlyViewedRisk,
            readinessState.getDeviceRisksState,
        )
}
