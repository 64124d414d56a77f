/*
 * Rebuilds a readiness state from the eight-slot tuple that ReadinessStateToTuple produces,
 * handing the slots to the ReadinessState constructor by position.
 */
package com.amazon.sos.paging_readiness.reducers

import arrow.core.Tuple8
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

object TupleToReadinessState : (Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState>) -> ReadinessState {
    override fun invoke(tuple: Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState>): ReadinessState {
        // Arguments are positional, so slot order must follow the constructor's parameter order;
        // first and eighth are both GetRisksState, so a swap there compiles unnoticed.
        return ReadinessState(
            tuple.first,
            tuple.second,
            tuple.third,
            tuple.fourth,
            tuple.fifth,
            tuple.sixth,
            tuple.seventh,
            tuple.eighth,
        )
    }
}
