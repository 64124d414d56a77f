/*
 * Returns a copy of the engagement with status set to value; passing null clears it.
 */
package com.amazon.sos.backend

object NullableStatusSetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(status = value)
  }
}
