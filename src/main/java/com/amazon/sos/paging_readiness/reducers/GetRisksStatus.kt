/*
 * Sealed status of a risk fetch, where only Success and Failed carry data and each of those holds
 * an Instant.
 */
package com.amazon.sos.paging_readiness.reducers

import java.time.Instant

sealed interface GetRisksStatus{
    data object None : GetRisksStatus
    data object Loading: GetRisksStatus
    data object Waiting : GetRisksStatus
    data class Success(val instant: Instant) : GetRisksStatus
    data class Failed(val error: Throwable, val instant: Instant) : GetRisksStatus
}
