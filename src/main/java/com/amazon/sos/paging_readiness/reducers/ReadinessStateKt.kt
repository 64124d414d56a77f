/*
 * Status helpers: one picks when to show a loader, the other when to hold off refetching just
 * after a result.
 */
@file:JvmName("ReadinessStateKt")

package com.amazon.sos.paging_readiness.reducers

import java.time.Duration
import java.time.Instant

fun GetRisksStatus.shouldShowLoader(): Boolean {
    return this is GetRisksStatus.Loading || this is GetRisksStatus.Waiting
}

/**
 * Only Failed and Success carry a timestamp; every other status returns false.
 */
fun GetRisksStatus.isDebouncing(now: Instant): Boolean {
    val instant = when (this) {
        is GetRisksStatus.Failed -> this.instant
        is GetRisksStatus.Success -> this.instant
        else -> return false
    }

    // Whole seconds, truncated: a result at 10:00:00 debounces at 10:00:04.9 (4) but not at
    // 10:00:05 (5).
    val secondsSince = Duration.between(instant, now).seconds
    return secondsSince < 5
}
