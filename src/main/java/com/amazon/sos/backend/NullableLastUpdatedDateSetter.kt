/*
 * Returns a copy of the engagement with lastUpdatedDate set to value; passing null clears the
 * date.
 */
package com.amazon.sos.backend

object NullableLastUpdatedDateSetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(lastUpdatedDate = value)
  }
}
