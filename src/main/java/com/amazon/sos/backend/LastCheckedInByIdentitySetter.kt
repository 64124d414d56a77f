/*
 * Returns a copy of the engagement with lastCheckedInByIdentity set to the non-null value.
 */
package com.amazon.sos.backend

object LastCheckedInByIdentitySetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String): MaxisTicketEngagement {
    return s.copy(lastCheckedInByIdentity = value)
  }
}
