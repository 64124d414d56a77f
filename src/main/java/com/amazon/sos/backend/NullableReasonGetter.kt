/*
 * Reads reason as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullableReasonGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.reason
  }
}
