/*
 * Maps each readiness status to a drawable: a check for pageable, a warning for both not pageable
 * and at risk, and an info icon for unknown values.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.R
import com.amazon.sos.type.ReadinessStatus

val ReadinessStatus.icon: Int
    get() = when (this) {
        ReadinessStatus.pageable -> R.drawable.ic_baseline_check_circle_24
        ReadinessStatus.not_pageable -> R.drawable.ic_warning_24
        ReadinessStatus.at_risk -> R.drawable.ic_warning_24
        ReadinessStatus.UNKNOWN__ -> R.drawable.ic_baseline_info_24
    }
