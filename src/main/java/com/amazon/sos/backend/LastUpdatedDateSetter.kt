/*
 * Returns a copy of the engagement with lastUpdatedDate set to the non-null value.
 */
package com.amazon.sos.backend

object LastUpdatedDateSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String): MaxisTicketEngagement {
    return s.copy(lastUpdatedDate = value)
  }
}
