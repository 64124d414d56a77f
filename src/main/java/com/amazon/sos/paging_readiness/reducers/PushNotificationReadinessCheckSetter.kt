/*
 * Returns the given state rebuilt through copy with pushNotificationReadinessCheck replaced by
 * value and the other fields carried over.
 */
package com.amazon.sos.paging_readiness.reducers

object PushNotificationReadinessCheckSetter : (ReadinessState, PushNotificationReadinessCheck) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: PushNotificationReadinessCheck): ReadinessState {
        return readinessState.copy(pushNotificationReadinessCheck = value)
    }
}
