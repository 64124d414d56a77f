/*
 * Sealed states of a test push check: nothing yet, request sent, receipt succeeded, or failed.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.error.ErrorEntity

sealed class PushNotificationReadinessCheck {
    object None : PushNotificationReadinessCheck()
    object PushRequestSent : PushNotificationReadinessCheck()
    object PushReceiveSuccess: PushNotificationReadinessCheck()

    /**
     * Only the failure case carries data, the ErrorEntity behind it.
     */
    data class TestPushFailed(val error: ErrorEntity) : PushNotificationReadinessCheck()
}
