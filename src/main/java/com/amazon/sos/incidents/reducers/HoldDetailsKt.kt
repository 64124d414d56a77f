@file:JvmName("HoldDetailsKt")

package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.HoldState

// Convenience helpers; holds not in the OK state and all errors count as active
val HoldDetails.activeCount: Int get() = holds.count { it.state != HoldState.OK } + errors.size
/**
 * Errors count toward both totals, so totalCount is never less than activeCount.
 */
val HoldDetails.totalCount: Int get() = holds.size + errors.size
