/*
 * Reads status as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullableStatusGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.status
  }
}
