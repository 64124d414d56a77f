/*
 * Reads the pushNotificationReadinessCheck field as stored; PushNotificationReadinessCheckSetter
 * writes a value of the same type back.
 */
package com.amazon.sos.paging_readiness.reducers

object PushNotificationReadinessCheckGetter : (ReadinessState) -> PushNotificationReadinessCheck {
    override fun invoke(readinessState: ReadinessState): PushNotificationReadinessCheck {
        return readinessState.pushNotificationReadinessCheck
    }
}
