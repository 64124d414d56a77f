/*
 * Sealed logout state covering idle, loading, a dialog step, success and failure, none carrying
 * data.
 */
package com.amazon.sos.paging_readiness.reducers

sealed class LogoutStatus {
    object None : LogoutStatus()
    object Loading: LogoutStatus()
    object Dialog: LogoutStatus()

    object Success : LogoutStatus()
    object Failure : LogoutStatus()
}
