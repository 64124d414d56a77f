/*
 * Returns the given state rebuilt through copy with logoutStatus set to value.
 */
package com.amazon.sos.paging_readiness.reducers

object LogoutStatusSetter : (ReadinessState, LogoutStatus) -> ReadinessState {
    override fun invoke(readinessState: ReadinessState, value: LogoutStatus): ReadinessState =
        readinessState.copy(logoutStatus = value)
}
