/*
 * Closed set of three local readiness states: still loading, not pageable, or pageable.
 */
package com.amazon.sos.paging_readiness.reducers

sealed interface LocalReadinessStatus{
    data object Loading: LocalReadinessStatus
    data object NotPageable: LocalReadinessStatus
    data object Pageable: LocalReadinessStatus
}
