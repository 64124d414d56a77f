/*
 * Returns a copy of the engagement with reason set to value; passing null clears it.
 */
package com.amazon.sos.backend

object NullableReasonSetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(reason = value)
  }
}
