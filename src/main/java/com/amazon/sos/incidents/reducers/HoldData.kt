package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import java.time.Instant

/**
 * Domain representation of a single hold.
 */
data class HoldData(
    val arn: String,
    val name: String?,
    val state: HoldState?,
    val lastTransitionDate: Instant?,
    val type: HoldType,
    val url: String?,
    val region: String?
)
