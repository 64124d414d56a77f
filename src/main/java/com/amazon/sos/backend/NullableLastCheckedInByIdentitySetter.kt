/*
 * Returns a copy of the engagement with lastCheckedInByIdentity set to value; passing null clears
 * it.
 */
package com.amazon.sos.backend

object NullableLastCheckedInByIdentitySetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(lastCheckedInByIdentity = value)
  }
}
