/*
 * Outcome of a holds check, where a failed fetch stays distinct from having no active holds.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.incidents.reducers.HoldDetails

sealed class HoldsCheckResult {
  data class ActiveHolds(val holdDetails: HoldDetails) : HoldsCheckResult()
  data object NoActiveHolds : HoldsCheckResult()
  data object FetchFailed : HoldsCheckResult()
}
