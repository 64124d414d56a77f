/*
 * Reads lastUpdatedDate as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullableLastUpdatedDateGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.lastUpdatedDate
  }
}
