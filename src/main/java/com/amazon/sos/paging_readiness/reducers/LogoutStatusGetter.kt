/*
 * Reads the logoutStatus field; LogoutStatusSetter writes that field back.
 */
package com.amazon.sos.paging_readiness.reducers

object LogoutStatusGetter : (ReadinessState) -> LogoutStatus {
    override fun invoke(readinessState: ReadinessState): LogoutStatus =
        readinessState.logoutStatus
}
